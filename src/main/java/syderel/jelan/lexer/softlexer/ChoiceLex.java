package syderel.jelan.lexer.softlexer;

import syderel.jelan.lexer.Lexer;

/**
 * Loop through each of the lexes and return matched or failed as soon as one
 * does. Otherwise empty if any returned empty, else unmatched.
 */
public class ChoiceLex extends AbstractLex {
	private Lex[] lexes;

	/**
	 * Children are tried in the given order, so that order sets their priority.
	 */
	public ChoiceLex(Lex... lexes) {
		if (lexes == null || lexes.length < 1) {
			throw new RuntimeException("At least one lex required");
		}
		this.lexes = lexes;
	}

	/**
	 * An EMPTY child does not stop the search, so a later child that consumes input wins. For
	 * example, choice(opt(aChar('a')), aChar('b')) on "b" is MATCHED by the second child.
	 */
	@Override
	public Match matches(Lexer lexer) {
		boolean emptySeen = false;
		for (Lex lex : lexes) {
			Match match = lex.matches(lexer);
			if (match == Match.MATCHED || match == Match.FAILED) {
				return match;
			}
			if (match == Match.EMPTY) {
				emptySeen = true;
			}
		}
		return emptySeen ? Match.EMPTY : Match.UNMATCHED;
	}

	@Override
	public boolean mayBeEmpty() {
		for(Lex lex: lexes){
			if(lex.mayBeEmpty()){
				return true;
			}
		}
		return false;
	}

	@Override
	public void accept(LexVisitor visitor) {
		visitor.visitChoiceLex(this);
	}

	public Lex getChildLex(int index) {
		return lexes[index];
	}

	public int getLexCount() {
		return lexes.length;
	}
}
