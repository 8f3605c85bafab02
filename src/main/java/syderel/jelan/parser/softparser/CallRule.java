package syderel.jelan.parser.softparser;

import syderel.jelan.parser.Parser;
import syderel.jelan.parser.Rule;
import syderel.jelan.parser.RuleVisitor;

/**
 * Calling some function that has to know that some part of the input was scanned
 *
 */
public class CallRule extends AbstractRule {
    private Rule rule;
    private Object marker;

    /**
     * Constructor
     * @param marker the method to call, or some AST building object
     * @param rule the rule to match
     */
    public CallRule(Object marker, Rule rule) {
        this.marker = marker;
        this.rule = rule;
    }

    @Override
    public Match matches(Parser parser) {
        // The parser's handler must be a ParseHandler, otherwise this cast throws
        // ClassCastException.
        ParseHandler handler = (ParseHandler) parser.getHandler();
        handler.startCall(marker);
        Match matches = matchRule(parser, rule);
        // endCall runs whatever the child returned, so each startCall gets one endCall; only
        // MATCHED counts as matched, EMPTY does not.
        handler.endCall(marker, matches == Match.MATCHED);
        return matches;
    }

    @Override
    public Match require(Parser parser) {
        ParseHandler handler = (ParseHandler) parser.getHandler();
        handler.startCall(marker);
        Match matches = requireRule(parser, rule);
        handler.endCall(marker, matches == Match.MATCHED);
        return matches;
    }

    @Override
    public String toString() {
        return "call(" + rule + ")";
    }

    @Override
    public void accept(RuleVisitor visitor) {
        visitor.visitCallRule(this);
    }

    public Rule getChildRule() {
        return rule;
    }

    public Object getMarker() {
        return marker;
    }
}
