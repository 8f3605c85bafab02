/*
 * Makes a child rule optional: absence of the child counts as an empty match instead of a
 * mismatch.
 */
package syderel.jelan.parser.softparser;

import syderel.jelan.parser.Parser;
import syderel.jelan.parser.Rule;
import syderel.jelan.parser.RuleVisitor;

/**
 * Optional rule
 *
 */
public class OptRule extends AbstractRule {
    private Rule rule;

    public OptRule(Rule rule) {
        super();
        this.rule = rule;
    }

    public OptRule(String name, Rule rule) {
        super(name);
        this.rule = rule;
    }

    @Override
    public Match matches(Parser parser) {
        Match match = matchRule(parser, rule);
        // Only UNMATCHED becomes EMPTY; MATCHED and FAILED pass through, so a child that failed
        // partway still fails.
        if (match == Match.UNMATCHED) {
            match = Match.EMPTY;
        }
        return match;
    }

    @Override
    public Match require(Parser parser) {
        // Returns the child's own matchRule result unchanged, so UNMATCHED comes back without an
        // error being reported.
        return matchRule(parser, rule);
    }

    @Override
    public void accept(RuleVisitor visitor) {
        visitor.visitOptRule(this);
    }

    public Rule getChildRule() {
        return rule;
    }
}
