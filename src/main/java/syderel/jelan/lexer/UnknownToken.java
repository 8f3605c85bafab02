package syderel.jelan.lexer;

/**
 * A very real possible mechanism for a token factory to specify, is to
 * direct strings directly into a factory that creates UnknownToken
 * objects - a sort of "we couldn't figure out what this is, save
 * it for later" type thing.
 *
 */
public class UnknownToken implements Token {
	private String text;

	public UnknownToken(String text) {
		this.text = text;
	}
	
	/**
	 * Wraps the saved text, so the source must be saving; StringCharSource throws otherwise.
	 */
	public static final TokenFactory FACTORY = new TokenFactory() {
		public Token makeToken(CharSource cs) {
			return new UnknownToken(cs.getSaved());
		}
	};

	/**
	 * Needs an exact class match, so a subclass never matches; otherwise compares text.
	 */
	public boolean matches(Token token) {
		if (this == token) {
			return true;
		}
		else if ((token == null) || !token.getClass().equals(getClass())) {
			return false;
		}
		return text.equals(((UnknownToken)token).text);
	}

	public String toString() {
		return "unknown('" + text + "')";
	}
	
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		else if ((obj == null) || !obj.getClass().equals(getClass())) {
			return false;
		}
		return text.equals(((UnknownToken)obj).text);
	}
	
	public int hashCode() {
		return text.hashCode();
	}
	
	public String getText() {
		return text;
	}
}
