package syderel.jelan.parser.standardtokens;

import syderel.jelan.lexer.CharSource;
import syderel.jelan.lexer.ErrorToken;
import syderel.jelan.lexer.Token;
import syderel.jelan.lexer.TokenFactory;
import syderel.jelan.parser.Rule;
import syderel.jelan.parser.softparser.TokenTypeRule;

/** A specialized token which represents a string within source delimited by double quotes.
 *
 * <p>All string tokens with the same value are equivalent.
 * The tokenizer may use the {@link #FACTORY factory} to generate tokens from source
 * that may represent string tokens.
 */
public class StringToken extends AbstractToken {
	/*
	 * The string value, kept separately from the source text:
	 * the delimiting quotes are removed and escape sequences are
	 * replaced by the characters they represent.
	 */
	String value;
	
	/** Construct a string token.
	 * @param text the token's source text
	 */
	public StringToken(String text) {
		super(text);
		// Malformed text throws IllegalArgumentException here; FACTORY turns it into an
		// ErrorToken.
		this.value = getValue(text);
	}
	
	/*
	 * Returns the characters represented by the source text of a string token.
	 * The source text is a double-quote delimited string, valid escape sequences for which are:
	 * <ul>
	 * 	<li>"" to enter a double-quote character into the string</li>
	 * 	<li>\b to enter a backspace character into the string</li>
	 * 	<li>\t to enter a tab character into the string</li>
	 * 	<li>\n to enter a line feed character into the string</li>
	 * 	<li>\f to enter a form feed character into the string</li>
	 * 	<li>\r to enter a carriage return character into the string</li>
	 * 	<li>\\ to enter a back-slash character into the string</li>
	 * 	<li>\" to enter a double-quote character into the string</li>
	 * 	<li>\' to enter a single-quote character into the string</li>
	 * </ul>
	 * 
	 * Any other escape sequence throws an IllegalArgumentException.
	 * @param text the source token
	 * @return a string with the delimiters removed and escape sequences converted.
	 */
	private static String getValue(String text) {
		// start is the first index of literal text not yet copied to the builder.
		int start = 1;
		// The first and last characters are taken as the delimiters without being examined; end
		// indexes the closing one.
		int end = text.length() - 1;
		
		// Text shorter than two characters has no room for both delimiters. Exactly two
		// characters, the delimiters alone, give an empty value.
		if (end < 1) {
			throw new IllegalArgumentException(new StringBuilder("Invalid string: ").append(text).toString()); //$NON-NLS-1$
		}
				
		// The builder is made only when an escape appears; otherwise a plain substring is
		// returned.
		StringBuilder sb = null;
		
		for(int inx = 1; inx < end; inx++) {
			char ch = text.charAt(inx);
			
			// A backslash or a quote starts a two-character escape; a quote is valid only when
			// doubled.
			if (ch == '\\' || ch == '"') {
				if (sb == null) {
					sb = new StringBuilder();
				}
				sb.append(text.substring(start, inx));
				
				// The escaped character must lie before the closing delimiter. For the
				// six-character source "abc\" (quotes included), end is 5 and the backslash at 4
				// moves inx to 5, so it throws.
				if (++inx == end) {
					throw new IllegalArgumentException(new StringBuilder("Invalid escape sequence in string: ").append(text).toString()); //$NON-NLS-1$
				} else if (ch == '\\') {
					String escapers = "btnfr\"'\\"; //$NON-NLS-1$
					int i = escapers.indexOf(text.charAt(inx));
					
					if (i < 0) {
						throw new IllegalArgumentException(new StringBuilder("Invalid escape character in string: ").append(text).toString()); //$NON-NLS-1$
					} else {
						// Each specials.charAt(i) is the character for the escape letter at escapers.charAt(i).
						String specials = "\b\t\n\f\r\"\'\\"; //$NON-NLS-1$
						sb.append(specials.charAt(i));
					}
					
					// The escape sequence gets represented by the one escaped character.
					// The sequence does not get copied verbatim.
					start = inx + 1;
				} else if (text.charAt(inx) != '"') {
					// A lone quote inside the string, one not followed by a second quote, is
					// rejected.
					throw new IllegalArgumentException(new StringBuilder("Invalid escape character in string: ").append(text).toString()); //$NON-NLS-1$
				} else {
					// The second quote starts the next literal run, so one quote is copied.
					start = inx;
				}
			}
		}
		
		if (sb != null) {
			// Copies the literal run after the last escape. For source "a""b", the result is a,
			// then the escaped quote, then b, i.e. a"b.
			return sb.append(text.substring(start, end)).toString();
		} else {
			return text.substring(1, end);
		}
	}
	
	/** {@link TokenFactory} for making string tokens.
	 * This factory should be used with a lexer to generate string tokens.
	 * May produce an ErrorToken if source contains an invalid string.
	 */
	public static final TokenFactory FACTORY = new TokenFactory() {
		@Override
		public Token makeToken(CharSource cs) {
			final String text = cs.getSaved();
			
			try {
				return new StringToken(text);
			} catch (IllegalArgumentException e) {
				return new ErrorToken(text, e.getMessage());
			}
		}
	};
	
	/** Rule to match a string.
	 * Matches any string, regardless of value.
	 */
	public static final Rule TYPE_RULE = new TokenTypeRule(StringToken.class);

	/** @return the characters represented by this token.
	 */
	public String stringValue() {
		return value;
	}

	/** {@inheritDoc}
	 * @see Token#matches(Token)
	 */
	@Override
	public boolean matches(Token token) {
		return equals(token);
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (other == null  ||  !other.getClass().equals(getClass())) {
			return false;
		} else {
			// Equality uses the decoded value, so sources "a\"b" and "a""b" are equal.
			return value.equals(((StringToken)other).value);
		}
	}
	
	@Override
	public int hashCode() {
		return value.hashCode();
	}
	
	@Override
	public String toString() {
		return new StringBuilder("string('").append(value).append("')").toString();
	}
}
