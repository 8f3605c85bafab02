/*
 * Contract for lex combinators: each matches input, reports possible emptiness and accepts
 * visitors.
 */
package syderel.jelan.lexer.softlexer;

import syderel.jelan.lexer.Lexer;

public interface Lex {

	public enum Match {
		MATCHED, UNMATCHED, EMPTY, FAILED
	};

	Match matches(Lexer lexer);

	void accept(LexVisitor visitor);

	boolean mayBeEmpty();
}
