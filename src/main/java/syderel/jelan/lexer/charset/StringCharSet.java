/*
 * A fixed character set backed by a string and tested with indexOf; the inherited add methods
 * throw.
 */
package syderel.jelan.lexer.charset;

import syderel.jelan.lexer.CharacterVisitor;

public class StringCharSet extends CharSet {
	private String chars;
	
	public StringCharSet(String chars) {
		this.chars = chars;
	}
	
	public boolean contains(char ch) {
		if (chars.indexOf(ch) >= 0) {
			return true;
		}
		
		return false;
	}
	
	public String toString() {
		return "StringCharSet('" + chars + "')";
	}

	public void receive(CharacterVisitor r) {
		// Visits characters from last to first and repeats a duplicated character once per
		// occurrence.
		for (int i=chars.length()-1; i>=0; --i) {
			r.visit(chars.charAt(i));
		}
	}
}
