/*
 * Matches exactly one character from a CharSet and consumes it on success. The char constructor
 * wraps a single character in a SingleCharSet. At end of input, or on a character outside the set,
 * it returns UNMATCHED without consuming, so it is never empty.
 */
package syderel.jelan.lexer.softlexer;

import syderel.jelan.lexer.CharSource;
import syderel.jelan.lexer.CharacterVisitor;
import syderel.jelan.lexer.Lexer;
import syderel.jelan.lexer.charset.CharSet;
import syderel.jelan.lexer.charset.SingleCharSet;

/**
 * A lex which consumes a single character of one of a set of specified characters.
 */
public class CharSetLex extends AbstractLex {

	private CharSet charSet;

	public CharSetLex(CharSet charSet) {
		super();
		this.charSet = charSet;
	}

	public CharSetLex(char c) {
		super();
        this.charSet = new SingleCharSet(c);
	}

	@Override
	public Match matches(Lexer lexer) {
		CharSource cs = lexer.charSource();
		 if (!cs.finished() && charSet.contains(cs.getChar())) {
			cs.consume();
			return Match.MATCHED;
		}
		return Match.UNMATCHED;
	}

    public CharSet getCharSet() {
        return charSet;
    }

    /**
     * Hands the set's characters to a CharacterVisitor through the set's own receive method.
     */
    public void accept(CharacterVisitor visitor) {
        charSet.receive(visitor);
    }

    @Override
    public boolean mayBeEmpty() {
        return false;
    }

    @Override
    public void accept(LexVisitor visitor) {
        visitor.visitCharSetLex(this);
    }
}
