package syderel.jelan.parser;

import syderel.jelan.lexer.Lexer;

/**
 * Parse exception
 *
 */
public class ParseException extends RuntimeException {
    private static final long serialVersionUID = -4024071804203710558L;

    /**
     * Create an instance
     * @param s the error message
     * @param lexer the tokeniser providing info about the position where
     * the error occured
     */
    public ParseException(String s, Lexer lexer) {
        // The lexer is read once here, so the message records the token and location current when
        // the exception is built.
        super(s + ", scanning " + lexer.currentToken() + " at " + lexer.currentLocation());
    }
}
