package syderel.jelan.parser.softparser;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import syderel.jelan.lexer.Token;

/**
 * Implementation of the {@link syderel.jelan.parser.softparser.ParseHandler} interface.
 *
 * <p>This is reasonably convenient for creating AST objects.  The implement must provide
 * a <code>handle</code> method which the parser will call whenever a "marked" rule ends.
 *
 * <p>The <code>handle</code> method is passed a map of all objects saved with a
 * SAVE method call during the course of matching the rule, in which the save keys are
 * the map keys.
 *
 */
public abstract class StackHandler implements ParseHandler {
    private static final Log log = LogFactory.getLog(StackHandler.class);
    /**
     * Tokens saved since the innermost open call; contextStack holds the maps of the enclosing
     * calls.
     */
    private Map<Object, Token> currentContext = new HashMap<>();
    private Stack<Map<Object, Token>> contextStack;

    /**
     * Called when a marked rule starts.  Save the existing context.
     * @param marker marks the rule
     */
    @Override
    public void startCall(Object marker) {
        if (contextStack == null) {
            contextStack = new Stack<>();
        }
        // An empty context is recorded as null rather than pushed. endCall then clears and reuses
        // the same map instead of restoring an outer one.
        if (currentContext.isEmpty()) {
            contextStack.push(null);
        } else {
            contextStack.push(currentContext);
            currentContext = new HashMap<>();
        }
    }

    /**
     * Called when the marked rule ends.  If it has matched, then call the <code>handle</code> method
     * and remove the context
     *
     * @param marker marks the rule
     * @param matched whether it matched
     */
    @Override
    public void endCall(Object marker, boolean matched) {
        if (matched) {
            // handle runs before the pop, so it sees exactly the tokens saved inside this call.
            // Unmatched calls still pop but skip handle.
            handle(marker, currentContext);
        }
        if (contextStack == null || contextStack.isEmpty()) {
            throw new RuntimeException("No context to pop");
        }
        Map<Object, Token> poppedContext = contextStack.pop();
        // Null means the outer context was empty: clear the inner call's tokens so they do not
        // leak outward.
        if (poppedContext == null) {
            currentContext.clear();
        } else {
            currentContext = poppedContext;
        }
    }

    /**
     * Save a token
     *
     * @param key arbitrary identifier
     * @param token the token to save
     */
    @Override
    public void saveToken(Object key, Token token) {
        // A repeated key replaces the earlier token and only logs a warning.
        Token t = currentContext.put(key, token);
        if (t != null) {
            log.warn("Key " + key + ", value " + t + " overwritten by " + token);
        }
    }

    /**
     * Subclasses implement this to do whatever there is to do with the objects built during the parse
     *
     * @param marker the marker object for the call
     * @param context the map of all objects saved during this call
     */
    protected abstract void handle(Object marker, Map<Object, Token> context);

    /**
     * Returns the live map, so changes made through it affect what handle receives.
     */
    protected Map<Object, Token> getCurrentContext() {
        return currentContext;
    }
}
