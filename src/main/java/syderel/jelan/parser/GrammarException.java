package syderel.jelan.parser;

/**
 * Indicates an error in a parse grammar.
 *
 */
public class GrammarException extends RuntimeException {
    private static final long serialVersionUID = 1923220224689378498L;

    /**
     * Create an instance
     * @param message the message
     */
    public GrammarException(String message) {
        // Unchecked, so grammar-building code need not declare it.
        super(message);
    }
}
