/*
 * Holds the root lex and runs it on a lexer, ignoring the Match result.
 */
package syderel.jelan.lexer.softlexer;

import syderel.jelan.lexer.Lexer;

public class LexGrammar {
	private Lex lex;

	public LexGrammar(Lex lex) {
		super();
		this.lex = lex;
	}

	public void matches(Lexer lexer) {
		lex.matches(lexer);
	}

}
