/*
 * Runs the child lex and, on a match, asks the factory to build a token from the char source.
 */
package syderel.jelan.lexer.softlexer;

import syderel.jelan.lexer.Lexer;
import syderel.jelan.lexer.TokenFactory;

/**
 * Helper lex to convert an under-specific lex to a token.
 */
public class MakeLex extends AbstractLex {

	private Lex lex;
	private TokenFactory factory;

	public MakeLex(Lex lex, TokenFactory factory) {
		super();
		this.lex = lex;
		this.factory = factory;
	}

	@Override
	public Match matches(Lexer lexer) {
		Match match = lex.matches(lexer);
		// The null check keeps the innermost MakeLex's token: a nested one sets it first, so the
		// outer ones find it non-null.
		if (match == Match.MATCHED && lexer.currentToken() == null) {
			lexer.setToken(factory.makeToken(lexer.charSource()));
		}
		return match;
	}

    @Override
    public boolean mayBeEmpty() {
        return lex.mayBeEmpty();
    }

	@Override
	public void accept(LexVisitor visitor) {
		visitor.visitMakeLex(this);
	}

	public Lex getChildLex() {
		return lex;
	}
}
