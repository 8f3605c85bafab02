package syderel.jelan.parser;

import syderel.jelan.lexer.Token;

/**
 * Interface for parsers, at least those based on {@link syderel.jelan.parser.Rule}s
 *
 */
public interface Parser {
    /**
     * Return the latest token provided by the lexer
     * @return the latest token, or {@link syderel.jelan.lexer.Token#END_TOKEN} at the end of the file.
     */
    abstract Token currentToken();

    /**
     * Step to and return the next token
     * @return the next token
     */
    abstract Token nextToken();

    /**
     * If the current token equals <code>token</code>, step to the next token
     *
     * @param token the required current token
     * @return <code>true</code> if the current token was stepped, <code>false</code> if it didn't match
     */
    boolean stepToken(Token token);

    /**
     * If the current token is the specified class return <code>true</code>, else <code>false</code>; the token is not stepped
     * @param theClass the expected class
     * @return <code>true</code> if the current token is of that class, else <code>false</code>
     */
    boolean matchesClass(Class<? extends Token> theClass);

    /**
     * If the current token equals <code>token</code>, step to the next token.  If not, then an error will be generated.
     * @param token required token
     */
    void require(Token token);

    /**
     * Report a parse error found while applying a rule.
     * @param rule the rule indicating the problem
     * @param message descriptive message of the problem
     */
    void error(Rule rule, String message);


    /**
     * Ask if the current input matches the specified Rule.  If it does, step
     * to the next token, else don't.
     */
    Rule.Match matchRule(Rule rule);

    /**
     * Specify that from the current input, one or more rules must match.
     * <p>Rules such as {@link syderel.jelan.parser.softparser.RepeatRule}, {@link syderel.jelan.parser.softparser.SeqRule}
     * and {@link syderel.jelan.parser.softparser.ChoiceRule} may make use of this method.
     * 
     * @param rule the rule that must match
     */
    Rule.Match requireRule(Rule rule);

    /**
     * Parse the input
     */
    void parse();

    /**
     * Get the object that will be informed of rules starting and ending with various tokens
     *
     * <p>This can be any type, but will usually be
     * {@link syderel.jelan.parser.softparser.ParseHandler}.
     *
     * @return the handler
     */
    Object getHandler();

    /**
     * Return the location of the current input token, for use in error messages
     * @return the current token location
     */
    int currentLocation();


}
