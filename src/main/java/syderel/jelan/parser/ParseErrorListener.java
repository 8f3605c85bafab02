package syderel.jelan.parser;

import syderel.jelan.lexer.Lexer;

/**
 * Listener for error events from a parser
 *
 */
public interface ParseErrorListener {
    /**
     * Handle a parse error
     *  @param message a message describing the error
     * @param lexer the tokeniser
     */
    void error(String message, Lexer lexer);
}
