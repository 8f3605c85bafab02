package syderel.jelan.parser.softparser;

import syderel.jelan.lexer.Token;

/** Interface for visitors of tokens
 */
public interface TokenVisitor {
	/** Visits a token.
	 * @param token the token visited
	 */
	public void visit(Token token);
}
