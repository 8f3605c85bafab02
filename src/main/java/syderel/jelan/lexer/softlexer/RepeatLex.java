/*
 * Matches its child as many times as it keeps matching, and requires at least requiredCount
 * matches once any occur.
 */
package syderel.jelan.lexer.softlexer;

import syderel.jelan.lexer.Lexer;

public class RepeatLex extends AbstractLex {

	private Lex lex;
	private int requiredCount;

	public RepeatLex(Lex lex) {
		this(lex, 0);
	}

	public RepeatLex(Lex lex, int requiredCount) {
		super();
		this.lex = lex;
		this.requiredCount = requiredCount;
	}

	@Override
	public Match matches(Lexer lexer) {
		int count = 0;
		Match match = lex.matches(lexer);
		while (match == Match.MATCHED) {
			count++;
			match = lex.matches(lexer);
		}
		if (match != Match.FAILED) {
			// With requiredCount 2, no matches gives UNMATCHED, one gives FAILED plus an error
			// report, and two or more give MATCHED. With requiredCount 0, no matches gives EMPTY.
			if (count == 0) {
				match = requiredCount == 0 ? Match.EMPTY : Match.UNMATCHED;
			} else if (count >= requiredCount) {
				match = Match.MATCHED;
			} else {
				match = Match.FAILED;
				lexer.error("Repeat failure");
			}
		}
		return match;
	}

    @Override
    public boolean mayBeEmpty() {
        return requiredCount == 0;
    }

	@Override
	public void accept(LexVisitor visitor) {
		visitor.visitRepeatLex(this);
	}

	public Lex getChildLex() {
		return lex;
	}
}
