package syderel.jelan.lexer;

/**
 * Shown factories either wrap the saved text or return a fixed token.
 */
public interface TokenFactory {
	/**
	 * Make a token
	 * 
	 * @param cs
	 * @return the new token
	 */
	Token makeToken(CharSource cs);
}
