/*
 * Matches its children in order, and the sequence is committed once any child has matched.
 */
package syderel.jelan.lexer.softlexer;

import syderel.jelan.lexer.Lexer;

public class SeqLex extends AbstractLex {

	private Lex[] lexes;

	public SeqLex(Lex... lexes) {
		if (lexes == null || lexes.length < 1) {
			throw new RuntimeException("At least one lex required");
		}
		this.lexes = lexes;
	}

	@Override
	public Match matches(Lexer lexer) {
		boolean matchSeen = false;
		for (int i = 0; i < lexes.length; i++) {
			Match match = lexes[i].matches(lexer);
			switch (match) {
			case FAILED:
				return Match.FAILED;
			case MATCHED:
				matchSeen = true;
				break;
			case EMPTY:
				break;
			case UNMATCHED:
				// For example, seq(aChar('a'), aChar('b')) on "ac" gives FAILED after consuming
				// 'a', but on "x" gives UNMATCHED. EMPTY children never break the sequence.
				return matchSeen ? Match.FAILED : Match.UNMATCHED;
			}
		}
		// If every child is EMPTY, the whole sequence is EMPTY.
		return matchSeen ? Match.MATCHED : Match.EMPTY;
	}

	@Override
    public boolean mayBeEmpty() {
    	for(Lex lex: lexes){
    		if(!lex.mayBeEmpty()){
    			return false;
    		}
    	}
    	return true;
	}

	@Override
	public void accept(LexVisitor visitor) {
		visitor.visitSeqLex(this);
	}

	public Lex getChildLex(int index) {
		return lexes[index];
	}

	public int getLexCount() {
		return lexes.length;
	}
}
