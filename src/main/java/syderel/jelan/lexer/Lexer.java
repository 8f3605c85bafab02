package syderel.jelan.lexer;

/**
 * A lexer returns tokens
 * 
 *
 */
public interface Lexer {
	/**
	 * @return the current token
	 */
	Token currentToken();
	/**
	 * Move to the next token, and return it
	 *
	 * @return the next token
	 */
	Token nextToken();
	/**
	 * If the current token matches that specified, step
	 *
	 * @param token
	 * @return true if stepped
	 */
	boolean stepToken(Token token);
	/**
	 * @param cls
	 * @return true if the current token is an instance of the specified class
	 */
	boolean matchesClass(Class<? extends Token> cls);
	/**
	 * @return the current location
	 */
	int currentLocation();
	/**
	 * Set the current token.
	 *
	 * @param t
	 */
	void setToken(Token t);
	/**
	 * @return the CharSource for this
	 */
	CharSource charSource();
	
	/**
	 * Called to report an error in lexing.
	 * 
	 * @param msg
	 */
	void error(String msg);
}
