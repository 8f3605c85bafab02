/*
 * Turns whatever text the child consumes into an UnknownToken when no inner lex has set a token.
 * The child's Match is returned unchanged.
 */
package syderel.jelan.lexer.softlexer;

import syderel.jelan.lexer.CharSource;
import syderel.jelan.lexer.Lexer;
import syderel.jelan.lexer.UnknownToken;

public class TokenLex extends AbstractLex {

	private Lex lex;

	public TokenLex(Lex lex) {
		super();
		this.lex = lex;
	}

	@Override
	public Match matches(Lexer lexer) {
		CharSource cs = lexer.charSource();
		// Saving must start before the child runs so that every character it consumes is captured.
		// The token is made even if the child then fails.
		cs.startSaving();
		Match match = lex.matches(lexer);
		if (lexer.currentToken() == null) {
			if (cs.hasSaved()) {
				lexer.setToken(UnknownToken.FACTORY.makeToken(cs));
			}
		}
		cs.stopSaving();
		return match;
	}

    @Override
    public boolean mayBeEmpty() {
        return lex.mayBeEmpty();
    }

	@Override
	public void accept(LexVisitor visitor) {
		visitor.visitTokenLex(this);
	}

	public Lex getChildLex() {
		return lex;
	}
}
