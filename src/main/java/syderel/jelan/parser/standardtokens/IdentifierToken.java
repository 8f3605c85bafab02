package syderel.jelan.parser.standardtokens;

import syderel.jelan.lexer.CharSource;
import syderel.jelan.lexer.Token;
import syderel.jelan.lexer.TokenFactory;
import syderel.jelan.parser.Rule;
import syderel.jelan.parser.softparser.TokenTypeRule;

/** A specialized token which represents an identifier.
 *
 * <p>All identifiers with the same spelling, ignoring case, are equivalent.
 * The tokenizer may use the {@link #FACTORY factory} to generate tokens from source
 * that may represent identifiers.
 *
 * <p>A single static {@link #TYPE_RULE rule} is all that is necessary
 * in a softparser rule to match an identifier.
 */
public class IdentifierToken extends AbstractToken {
	/** Constructor
	 * @param text the text representing this identifier
	 */
	public IdentifierToken(String text) {
		super(text);
	}

	/** {@inheritDoc}
	 * @see Token#matches(Token)
	 */
	@Override
	public boolean matches(Token token) {
		if (this == token) {
			return true;
		} else if (token == null  ||  !token.getClass().equals(getClass())) {
			return false;
		} else {
			// Comparison ignores case, so "Count" matches "COUNT".
			return text.equalsIgnoreCase(((AbstractToken)token).text);
		}
	}
	
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (other == null  ||  !other.getClass().equals(getClass())) {
			return false;
		} else {
			return text.equalsIgnoreCase(((IdentifierToken)other).text);
		}
	}
	
	@Override
	public int hashCode() {
		// Hashing the upper-cased text keeps hashCode consistent with the case-insensitive equals.
		return text.toUpperCase().hashCode();
	}
	
	@Override
	public String toString() {
		return new StringBuilder("identifier('").append(text).append("')").toString();
	}
	
	/** {@link TokenFactory} for making identifiers.
	 * This factory should be used with a lexer to generate identifiers.
	 */
	public static final TokenFactory FACTORY = new TokenFactory() {
		@Override
		public Token makeToken(CharSource cs) {
			// Makes a new token for each occurrence. Empty saved text makes the constructor throw,
			// and that exception is not caught here.
			return new IdentifierToken(cs.getSaved());
		}
		
		@Override
		public String toString() {
			return "identifierTokenFactory"; //$NON-NLS-1$
		}
	};
	
	/** Rule to match an identifier.
	 * Matches any identifier token.
	 */
	public static final Rule TYPE_RULE = new TokenTypeRule(IdentifierToken.class);
}
