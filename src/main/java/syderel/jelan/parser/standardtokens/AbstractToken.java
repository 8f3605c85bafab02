/*
 * Fixed-text tokens that also serve as their own parser rule and lexer factory: the lexer gets
 * this same instance back from makeToken, and the parser consumes it through stepToken or require.
 * Subclasses decide through Token.matches which tokens count as equal.
 */
package syderel.jelan.parser.standardtokens;

import syderel.jelan.lexer.CharSource;
import syderel.jelan.lexer.Token;
import syderel.jelan.lexer.TokenFactory;
import syderel.jelan.parser.Parser;
import syderel.jelan.parser.Rule;
import syderel.jelan.parser.RuleVisitor;

/** Base class for tokens.
 */
public abstract class AbstractToken implements Token, Rule, TokenFactory {
	protected final String text;
	
	/** Constructor.
	 * @param text the text matched by the token.
	 */
	public AbstractToken(String text) {
		// Text must be non-null and non-empty, so getText never returns null or an empty string.
		if (text == null) {
			throw new IllegalArgumentException("Token text may not be null");
		}
		if (text.length() == 0) {
			throw new IllegalArgumentException("Token text may not be empty");
		}
		this.text = text;
	}
	
	@Override
	public Match matches(Parser parser) {
	   	return parser.stepToken(this) ? Match.MATCHED : Match.UNMATCHED;
	}

	@Override
	public Match require(Parser parser) {
		parser.require(this);
		return Match.MATCHED;
	}
	
	@Override
	public Token makeToken(CharSource cs) {
		// Every occurrence in source yields this one shared instance rather than a new token.
		return this;
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public void accept(RuleVisitor visitor) {
		visitor.visitTokenRule(this);
	}
}
