/*
 * Defines the token contract and two shared sentinel tokens that mark the start and end of input.
 */
package syderel.jelan.lexer;

public interface Token {
	public static final Token END_TOKEN = new Token() {
		public boolean matches(Token token) {
			// Sentinels match only by identity, so nothing but the same shared instance matches,
			// and both have empty text.
			if (this == token) {
				return true;
			}
			return false;
		}
		
		public String toString() {
			return "<end>";
		}

		public String getText() {
			return "";
		}
	};
	
	public static final Token START_TOKEN = new Token() {
		public boolean matches(Token token) {
			if (this == token) {
				return true;
			}
			return false;
		}
		
		public String toString() {
			return "<start>";
		}

		public String getText() {
			return "";
		}
	};
	
	/**
	 * @param token
	 * @return true if this token matches the specified token
	 */
	boolean matches(Token token);
	String getText();
}
