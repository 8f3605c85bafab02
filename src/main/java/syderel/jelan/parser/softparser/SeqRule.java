/*
 * Matches child rules one after another. Leading children that match empty are passed over. The
 * first child that consumes input commits the sequence, and each child after it is then demanded
 * through the parser's requireRule. Children can be given at construction or once later through
 * seq, so a sequence can be referenced before its contents are set.
 */
package syderel.jelan.parser.softparser;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import syderel.jelan.parser.Parser;
import syderel.jelan.parser.Rule;
import syderel.jelan.parser.RuleVisitor;

/**
 * Sequence of rules.
 *
 */
public class SeqRule extends AbstractRule {
    private Rule[] rules;

    public SeqRule(String name) {
        super(name);
    }

    public SeqRule() {
        super();
    }

    public SeqRule(String name, Rule... rules) {
        super(name);
        if (rules == null || rules.length < 1) {
            throw new RuntimeException("At least one rule required");
        }
        this.rules = rules;
    }

    public SeqRule(Rule... rules) {
        if (rules == null || rules.length < 1) {
            throw new RuntimeException("At least one rule required");
        }
        this.rules = rules;
    }

    public void seq(Rule... rules) {
        if (rules == null || rules.length < 1) {
            throw new RuntimeException("At least one rule required");
        }
        if (this.rules != null) {
            throw new RuntimeException("Sequence rule already specified");
        }
        this.rules = rules;
    }

    @Override
    public Match matches(Parser parser) {
        for (int i = 0; i < rules.length; i++) {
            Rule rule = rules[i];
            Match matches = matchRule(parser, rule);
            switch (matches) {
                case MATCHED:
                    // Once a child has consumed input the sequence cannot back out, so the rest
                    // are required rather than tried. For seq(opt(a), b, c) on input b x: opt(a)
                    // is EMPTY, b matches, then c is required and its error is reported at x.
                    i++;
                    for (; i < rules.length; i++) {
                        rule = rules[i];
                        // The results of these calls are not examined; a child reports any problem
                        // through the parser, and the sequence still returns MATCHED.
                        requireRule(parser, rule);
                    }
                    return Match.MATCHED;
                // If the first consuming child is UNMATCHED or FAILED, the attempt ends; the empty
                // children before it consumed nothing.
                case UNMATCHED:
                case FAILED:
                    return matches;
                default:
                    break;
            }
        }
        // Reached only when every child matched empty.
        return Match.EMPTY;
    }

    @Override
    public Match require(Parser parser) {
        Match matches = matches(parser);
        // An all-empty sequence counts as not matched here, so require reports an error even
        // though matches returned EMPTY.
        if (matches != Match.MATCHED) {
            parser.error(this, "sequence not matched");
        }
        return matches;
    }

    @Override
    public void accept(RuleVisitor visitor) {
        visitor.visitSeqRule(this);
    }

    public Iterator<Rule> getChildRules() {
        return Collections.unmodifiableList(Arrays.asList(rules)).iterator();
    }

    public Rule getChildRule(int index) {
        return rules[index];
    }

    public int getRuleCount() {
        return rules.length;
    }
}
