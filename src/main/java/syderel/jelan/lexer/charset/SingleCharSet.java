/*
 * A character set holding exactly one character; it does not override add, so the inherited add
 * methods throw.
 */
package syderel.jelan.lexer.charset;

import syderel.jelan.lexer.CharacterVisitor;

public class SingleCharSet extends CharSet {
	char ch;
	
	public SingleCharSet(char ch) {
		this.ch = ch;
	}
	
	public boolean contains(char ch) {
		if (this.ch == ch) {
			return true;
		}
		
		return false;
	}
	
	public String toString() {
		// Tab, newline and carriage return print as backslash escapes, so a tab shows as
		// SingleCharSet('\t').
		String specials = "\t\n\r";
		String escapers = "tnr";
		int i = specials.indexOf(ch);
		if (i >= 0) {
			return "SingleCharSet('\\" + escapers.charAt(i) + "')";
		}
		
		return "SingleCharSet('" + ch + "')";
	}

	public void receive(CharacterVisitor r) {
		r.visit(ch);
	}
}
