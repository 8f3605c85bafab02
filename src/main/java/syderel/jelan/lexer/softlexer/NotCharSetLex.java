/*
 * Consumes one character that is outside the given set. At end of input, or on a character in the
 * set, it returns UNMATCHED without consuming.
 */
package syderel.jelan.lexer.softlexer;

import syderel.jelan.lexer.CharSource;
import syderel.jelan.lexer.Lexer;
import syderel.jelan.lexer.charset.CharSet;

public class NotCharSetLex extends AbstractLex {

	private CharSet charSet;

	public NotCharSetLex(CharSet charSet) {
		super();
		this.charSet = charSet;
	}

	@Override
	public Match matches(Lexer lexer) {
		CharSource cs = lexer.charSource();
		if (!cs.finished() && !charSet.contains(cs.getChar())) {
			cs.consume();
			return Match.MATCHED;
		}
		return Match.UNMATCHED;
	}

    @Override
    public boolean mayBeEmpty() {
        // Asking this lex about emptiness throws, including when the question comes through SeqLex
        // or ChoiceLex.
        throw new RuntimeException("NotCharSetLex mayBeEmpty not supported");
    }

	@Override
	public void accept(LexVisitor visitor) {
		visitor.visitNotCharSetLex(this);
	}
}
