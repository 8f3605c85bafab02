/*
 * Records the token at which a child rule starts and, once the child has matched, passes it under
 * the key to the parser's ParseHandler. A handler such as StackHandler collects these for the
 * enclosing call rule.
 */
package syderel.jelan.parser.softparser;

import syderel.jelan.lexer.Token;
import syderel.jelan.parser.Parser;
import syderel.jelan.parser.Rule;
import syderel.jelan.parser.RuleVisitor;

/**
 * Rule to save a token that's just been matched
 *
 */
public class SaveTokenRule extends AbstractRule {
    private Object key;
    private Rule rule;

    /**
     * Constructor
     * @param key the key under which the token is saved
     * @param rule the subrule
     */
    public SaveTokenRule(Object key, Rule rule) {
        this.key = key;
        this.rule = rule;
    }

    @Override
    public Match matches(Parser parser) {
        // Read before the child runs, because a successful match moves the parser past it; for a
        // child of several tokens this is the first one.
        Token t = parser.currentToken();
        // The child is called directly rather than through parser.matchRule, so a DebugParser does
        // not log this step.
        Match matches = rule.matches(parser);
        if (matches == Match.MATCHED) {
            // Nothing is saved on EMPTY, UNMATCHED or FAILED. The handler must implement
            // ParseHandler, or the cast throws ClassCastException.
            ParseHandler handler = (ParseHandler) parser.getHandler();
            handler.saveToken(key, t);
        }
        return matches;
    }

    @Override
    public Match require(Parser parser) {
        Token t = parser.currentToken();
        Match matches = rule.require(parser);
        if (matches == Match.MATCHED) {
            ParseHandler handler = (ParseHandler) parser.getHandler();
            handler.saveToken(key, t);
        }
        return matches;
    }

    @Override
    public String toString() {
        return "save " + key ;
    }

    @Override
    public void accept(RuleVisitor visitor) {
        visitor.visitSaveTokenRule(this);
    }

    public Rule getChildRule() {
        return rule;
    }

    public Object getKey() {
        return key;
    }
}
