package syderel.jelan.lexer.charset;

import syderel.jelan.lexer.CharacterVisitor;

/**
 * Set of characters. The add methods throw UnsupportedOperationException unless a subclass
 * supports updating. Updating methods return the set so calls can be chained.
 */
public abstract class CharSet {
	/** specifies that the character set could not be updated */
	public CharSet add(char ch) {
		throw new UnsupportedOperationException("Cannot add to this CharSet");
	}
	/** specifies that the character set could not be updated */
	public CharSet add(String chars) {
		throw new UnsupportedOperationException("Cannot add to this CharSet");
	}
	public CharSet add(CharSet chars) {
		throw new UnsupportedOperationException("Cannot add to this CharSet");
	}
	public CharSet addRange(char start, char end) {
		throw new UnsupportedOperationException("Cannot add to this CharSet");
	}
	public abstract boolean contains(char ch);
	
	/**
	 * Receive all the characters in this set
	 *
	 * @param receiver
	 */
	public abstract void receive(CharacterVisitor receiver);
}
