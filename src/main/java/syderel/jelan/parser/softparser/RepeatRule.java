/*
 * Matches a child rule as many times in a row as it will, with a minimum count of occurrences.
 * matches treats falling short as a mismatch. require demands the minimum through the parser's
 * requireRule, then tries further occurrences.
 */
package syderel.jelan.parser.softparser;

import syderel.jelan.parser.Parser;
import syderel.jelan.parser.Rule;
import syderel.jelan.parser.RuleVisitor;

/**
 * Repeat rule, with an optional minimum count
 *
 */
public class RepeatRule extends AbstractRule {
    private Rule rule;
    /**
     * Minimum occurrences; 0 means the repetition may be absent.
     */
    private int repeatCount;

    public RepeatRule(Rule rule) {
        this(rule, 0);
    }

    public RepeatRule(String name, Rule rule) {
        this(name, rule, 0);
    }

    public RepeatRule(Rule rule, int repeatCount) {
        super();
        this.rule = rule;
        this.repeatCount = repeatCount;
    }

    public RepeatRule(String name, Rule rule, int repeatCount) {
        super(name);
        this.rule = rule;
        this.repeatCount = repeatCount;
    }

    @Override
    public Match matches(Parser parser) {
        int count = 0;
        Match match = matchRule(parser, rule);
        // Stops at the first result other than MATCHED, so a child that returns EMPTY ends the
        // loop instead of spinning without consuming input.
        while (match == Match.MATCHED) {
            count++;
            match = matchRule(parser, rule);
        }
        //count is not zero unless rule matched
        if (match != Match.FAILED) {
            if (count == 0 && repeatCount == 0) {
                match = Match.EMPTY;
            } else {
                // With minimum 2 and input giving one match then UNMATCHED, count is 1 and the
                // result is UNMATCHED; with minimum 0 and one match, it is MATCHED.
                match = (count >= repeatCount) ? Match.MATCHED : Match.UNMATCHED;
            }
        }
        return match;
    }

    @Override
    public Match require(Parser parser) {
        Match match = Match.MATCHED;
        // count starts at the minimum because the loop below either completes every required
        // occurrence or returns early.
        int count = repeatCount;
        for (int i = 0; i < repeatCount; i++) {
            match = requireRule(parser, rule);
            if (match != Match.MATCHED) {
                return match;
            }
        }
        // Occurrences beyond the minimum are optional, so they are tried with matchRule rather
        // than required.
        match = matchRule(parser, rule);
        while (match == Match.MATCHED) {
            count++;
            match = matchRule(parser, rule);
        }
        // As in matches: MATCHED when occurrences matched, EMPTY when none were needed or came.
        if (match != Match.FAILED) {
            match = (count > 0) ? Match.MATCHED : Match.EMPTY;
        }
        return match;
    }

    @Override
    public void accept(RuleVisitor visitor) {
        visitor.visitRepeatRule(this);
    }

    public Rule getChildRule() {
        return rule;
    }

    public int getRepeatCount() {
        return repeatCount;
    }
}
