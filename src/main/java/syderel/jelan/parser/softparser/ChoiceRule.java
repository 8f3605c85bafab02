/*
 * Tries alternatives in order and takes the first that matches or fails; require reports an error
 * through the parser when none does. Alternatives can be given at construction, or once later
 * through choice, so a rule can be created and referenced before its alternatives are set.
 */
package syderel.jelan.parser.softparser;

import syderel.jelan.parser.Parser;
import syderel.jelan.parser.Rule;
import syderel.jelan.parser.RuleVisitor;

/**
 * Choice rule
 *
 */
public class ChoiceRule extends AbstractRule {
    private Rule[] rules;

    public ChoiceRule() {
        super();
    }

    public ChoiceRule(String name) {
        super(name);
    }

    public ChoiceRule(Rule... rules) {
        if (rules == null || rules.length < 1) {
            throw new RuntimeException("At least one rule required");
        }
        this.rules = rules;
    }

    public ChoiceRule(String name, Rule... rules) {
        super(name);
        if (rules == null || rules.length < 1) {
            throw new RuntimeException("At least one rule required");
        }
        this.rules = rules;
    }

    public void choice(Rule... rules) {
        if (rules == null || rules.length < 1) {
            throw new RuntimeException("At least one rule required");
        }
        if (this.rules != null) {
            throw new RuntimeException("Choice rule already specified");
        }
        this.rules = rules;
    }

    @Override
    public Match matches(Parser parser) {
        boolean emptySeen = false;
        // The first MATCHED or FAILED wins, so order matters: with alternatives a and seq(a, b),
        // the input a b is taken by a alone. EMPTY does not stop the search, since a later
        // alternative may still consume input.
        for (Rule rule : rules) {
            Match match = matchRule(parser, rule);
            if (match == Match.MATCHED || match == Match.FAILED) {
                return match;
            }
            if (match == Match.EMPTY) {
                emptySeen = true;
            }
        }
        // EMPTY only if some alternative, such as an OptRule, matched nothing; otherwise
        // UNMATCHED.
        return emptySeen ? Match.EMPTY : Match.UNMATCHED;
    }

    @Override
    public Match require(Parser parser) {
        Match match = matches(parser);
        // Both FAILED and UNMATCHED are reported, and the match is still returned to the caller.
        if (!(match == Match.MATCHED | match == Match.EMPTY)) {
            parser.error(this, "No alternate matched");
        }
        return match;
    }

    @Override
    public void accept(RuleVisitor visitor) {
        visitor.visitChoiceRule(this);
    }

    public Rule getChildRule(int index) {
        return rules[index];
    }

    public int getRuleCount() {
        return rules.length;
    }
}
