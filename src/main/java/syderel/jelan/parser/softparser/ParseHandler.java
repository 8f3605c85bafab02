package syderel.jelan.parser.softparser;

import syderel.jelan.lexer.Token;

/**
 * Listener for events during a parse
 *
 */
public interface ParseHandler {

    /**
     * Notify the start of a sub-rule
     * @param marker identifies the subrule
     */
    void startCall(Object marker);

    /**
     * Note the end of a rule, and whether it matched
     * @param marker the marker for the rule
     * @param matched whether it matched
     */
    void endCall(Object marker, boolean matched);

    /**
     * Note a token value.
     * @param save arbitrary identifier
     * @param token the token to note
     */
    void saveToken(Object save, Token token);
}
