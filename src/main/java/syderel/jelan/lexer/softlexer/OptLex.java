/*
 * Makes its child optional: an UNMATCHED child is reported as EMPTY, while MATCHED and FAILED pass
 * through, so a match that starts and then breaks still fails.
 */
package syderel.jelan.lexer.softlexer;

import syderel.jelan.lexer.Lexer;

public class OptLex extends AbstractLex {

	private Lex lex;

	public OptLex(Lex lex) {
		super();
		this.lex = lex;
	}

	@Override
	public Match matches(Lexer lexer) {
		Match match = lex.matches(lexer);
		if (match == Match.UNMATCHED) {
			match = Match.EMPTY;
		}
		return match;
	}

    @Override
    public boolean mayBeEmpty() {
        return true;
    }

	@Override
	public void accept(LexVisitor visitor) {
		visitor.visitOptLex(this);
	}

	public Lex getChildLex() {
		return lex;
	}
}
