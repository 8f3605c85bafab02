package syderel.jelan.parser.standardtokens;

import syderel.jelan.lexer.CharSource;
import syderel.jelan.lexer.ErrorToken;
import syderel.jelan.lexer.Token;
import syderel.jelan.lexer.TokenFactory;
import syderel.jelan.parser.Rule;
import syderel.jelan.parser.softparser.TokenTypeRule;

/** A specialized token which represents an integer number.
 *
 * <p>All integer numbers with the same value are equivalent.
 * The tokenizer may use the {@link #FACTORY factory} to generate tokens from source
 * that may represent integer numbers.
 *
 * <p>A single static {@link #TYPE_RULE rule} is all that is necessary
 * in a softparser rule to match an integer number.
 */
public class IntNumberToken extends AbstractToken {
	private int value;

	/** Constructor
	 * @param text the text representing this integer number
	 */
	public IntNumberToken(String text) {
		super(text);
		// Integer.decode accepts an optional sign and decimal, hex ("0x1F" gives 31) or octal
		// ("010" gives 8) text. Anything else, or a value outside the int range, throws
		// NumberFormatException.
		value = Integer.decode(text);
	}
	
	/** {@link TokenFactory} for making integer number tokens.
	 * This factory should be used with a lexer to generate integer number tokens.
	 * May produce an ErrorToken if source contains an invalid integer number.
	 */
	public static final TokenFactory FACTORY = new TokenFactory() {
		@Override
		public Token makeToken(CharSource cs) {
			final String text = cs.getSaved();
			
			try {
				return new IntNumberToken(text);
			} catch (NumberFormatException e) {
				// Only NumberFormatException becomes an ErrorToken; the IllegalArgumentException
				// for empty text passes through.
				return new ErrorToken(text, new StringBuilder("Integer format error: ").append(e.getMessage()).toString()); //$NON-NLS-1$
			}
		}
	};
	
	/** Rule to match an integer number.
	 * Matches any integer number, regardless of value.
	 */
	public static final Rule TYPE_RULE = new TokenTypeRule(IntNumberToken.class);
	
	/** @return the value represented by this token.
	 */
	public int intValue() {
		return value;
	}

	/** {@inheritDoc}
	 * @see Token#matches(Token)
	 */
	@Override
	public boolean matches(Token token) {
		// Matching is by value, so "16" and "0x10" match.
		return equals(token);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (other == null  ||  !other.getClass().equals(getClass())) {
			return false;
		} else {
			if ( value == ((IntNumberToken)other).value) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	@Override
	public String toString() {
		return new StringBuilder("integer(").append(value).append(")").toString();
	}
	
	@Override
	public int hashCode() {
		// The value itself serves as the hash, consistent with value equality.
		return value;
	}
}
