package syderel.jelan.lexer;

/**
 * A receiver for characters
 *
 *
 */
public interface CharacterVisitor {
	/**
	 * Called once for each character that CharSet.receive hands over.
	 */
	void visit(char ch);
}
