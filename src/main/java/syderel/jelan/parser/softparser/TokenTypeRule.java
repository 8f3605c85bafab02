package syderel.jelan.parser.softparser;

import syderel.jelan.lexer.Token;
import syderel.jelan.parser.Parser;
import syderel.jelan.parser.Rule;
import syderel.jelan.parser.RuleVisitor;

/**
 * A softparser rule that matches a token of a specified type.
 * A matching token is consumed.
 */
public class TokenTypeRule extends AbstractRule {
	private Class<? extends Token> theClass;

	/** Constructor
	 * @param theClass the java Class for the token to match.
	 */
	public TokenTypeRule(Class<? extends Token> theClass) {
		this.theClass = theClass;
	}
	
	/** Constructor
	 * @param name name of this rule.
	 * @param theClass the java Class for the token to match.
	 */
	public TokenTypeRule(String name, Class<? extends Token> theClass) {
		super(name);
		this.theClass = theClass;
	}
	
	@Override
	public Match matches(Parser parser) {
		// The token is consumed only on a match, so an unmatched rule leaves the parser at the
		// same token for other alternatives.
		if (parser.matchesClass(theClass)) {
			parser.nextToken();
			return Match.MATCHED;
		}
		
		return Match.UNMATCHED;
	}

	@Override
	public Match require(Parser parser) {
		if (parser.matchesClass(theClass)) {
			parser.nextToken();
			return Match.MATCHED;
		} else {
			// Reports the failure through the parser with a message such as "type(IdentifierToken)
			// expected", and consumes nothing.
			parser.error(this, this + " expected");
			return Match.UNMATCHED;
		}
	}

	@Override
	public String toString() {
		// Uses the simple class name, e.g. "type(IntNumberToken)".
		return new StringBuilder("type(").append(theClass.getSimpleName()).append(")").toString();
	}

	@Override
	public void accept(RuleVisitor visitor) {
		visitor.visitTokenTypeRule(this);
	}

	/** @return the token type to match.
	 */
	public Class<? extends Token> getTokenType() {
		return theClass;
	}
}
