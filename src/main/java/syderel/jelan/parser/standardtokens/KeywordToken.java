package syderel.jelan.parser.standardtokens;

import syderel.jelan.lexer.Token;
import syderel.jelan.parser.Rule;
import syderel.jelan.parser.softparser.TokenTypeRule;

/** A generic token implementation for keywords.
 * May be used as the base class for user-defined {@link Token}s which represent keywords.
 * Typically, a {@link TokenTypeRule} is used to match tokens of this type.
 *
 * <p>A keyword token matches only itself.
 */
public class KeywordToken extends AbstractToken {
	/** Constructor
	 * @param text the text representing this keyword
	 */
	public KeywordToken(String text) {
		super(text);
	}


	/** {@inheritDoc}
	 * @see Token#matches(Token)
	 */
	@Override
	public boolean matches(Token token) {
		// Only the identical instance matches. Two keywords built separately from the same text
		// never match, so each keyword must be one shared instance, as KeywordFactory supplies.
		if (this == token) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("keyword('").append(text).append("')").toString();
	}

	/** Rule to match keyword tokens.
	 * Matches any keyword, any user-defined {@link Token} derived from this class.
	 */
	public static final Rule TYPE_RULE = new TokenTypeRule(KeywordToken.class);
}
