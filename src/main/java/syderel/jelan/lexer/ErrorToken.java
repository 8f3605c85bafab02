/*
 * Represents a lexing error as a token that holds the offending text and a message. It also acts
 * as its own factory, so a fixed error token can be supplied wherever a factory is expected.
 */
package syderel.jelan.lexer;

public class ErrorToken implements Token, TokenFactory {
	private String text;
	private String error;
	
	public ErrorToken(String text, String error) {
		this.text = text;
		this.error = error;
	}
	
	/**
	 * Matching means full equality: same class, same text and same message.
	 */
	public boolean matches(Token token) {
		return equals(token);
	}
	
	public String toString() {
		return "error(" + error + ")";
	}
	
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		else if ((obj == null) || (!obj.getClass().equals(getClass()))) {
			return false;
		}
		ErrorToken token = (ErrorToken)obj;
		if (text.equals(token.text) && error.equals(token.error)) {
			return true;
		}
		return false;
	}
	
	public int hashCode() {
		return text.hashCode() ^ error.hashCode();
	}
	
	public String getText() {
		return text;
	}
	
	public String getError() {
		return error;
	}

	/**
	 * Ignores the char source and returns this same instance every time.
	 */
	public Token makeToken(CharSource tokenStream) {
		return this;
	}
}
