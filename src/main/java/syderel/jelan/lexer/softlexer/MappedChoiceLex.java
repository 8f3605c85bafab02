/*
 * Selects one of several alternatives by looking only at the next input character, instead of
 * trying each alternative in turn. The constructor walks every alternative with a CharVisitor to
 * collect the characters it can start with. These go into a 256-entry array for low characters and
 * a HashMap for the rest, and set and get hide that split. matches then delegates to the single
 * registered alternative, so start characters must not overlap. A nested MappedChoiceLex
 * contributes its own start characters through accept(CharacterVisitor).
 */
package syderel.jelan.lexer.softlexer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import syderel.jelan.lexer.CharSource;
import syderel.jelan.lexer.CharacterVisitor;
import syderel.jelan.lexer.LexException;
import syderel.jelan.lexer.Lexer;

/**
 * Examine the character content of each incoming lex, and work out the first
 * character, and build a map from that character to the corresponding lex. So
 * allow rapid selection of the choice from the first incoming character, and
 * subsequent linear selection according to the individual lex.
 */
public class MappedChoiceLex implements Lex {

    Map<Character, Lex> charLexMap = new HashMap<>();

    /**
     * Direct-index table for characters 0 to 255; higher characters live in charLexMap.
     */
    Lex[] charLexs = new Lex[256];

    private void set(char ch, Lex term) {
        if (ch < charLexs.length) {
            charLexs[ch] = term;
        } else {
            charLexMap.put(ch, term);
        }
    }

    private Lex get(char ch) {
        if (ch < charLexs.length) {
            return charLexs[ch];
        } else {
            return charLexMap.get(ch);
        }
    }

    /**
     * Throws if no lexes are given. It throws LexException during the scan if a character is
     * registered twice, even within one alternative, for example choice(aChar('a'), aChar('a')).
     */
    public MappedChoiceLex(Lex... lexes) {
        if (lexes == null || lexes.length < 1) {
            throw new RuntimeException("At least one lex required");
        }
        CharVisitor visitor = new CharVisitor();
        for (Lex lex : lexes) {
            visitor.setLex(lex);
            lex.accept(visitor);
        }
    }
    @Override
    public Match matches(Lexer lexer) {
        CharSource characterSource = lexer.charSource();
        // At end of input, or for a character no alternative starts with, the result is UNMATCHED
        // and nothing is consumed. Otherwise the chosen alternative's result, FAILED included, is
        // returned as is.
        if (!characterSource.finished()) {
            Lex lex = get(characterSource.getChar());    // lookup the lex for that character
            if (lex != null) {
                return lex.matches(lexer);   
            }
        }
        return Match.UNMATCHED;
    }

    public void accept(CharacterVisitor visitor) {
        for (char ch = 0; ch < charLexs.length; ch++) {
            if (charLexs[ch] != null) {
                visitor.visit(ch);
            }
        }
        for (Character ch : charLexMap.keySet()) {
            visitor.visit(ch);
        }
    }

    @Override
    public boolean mayBeEmpty() {
        // Empty if any registered alternative may be empty; an alternative is checked once for
        // each start character it owns.
        for (char ch = 0; ch < charLexs.length; ch++) {
            if (charLexs[ch] != null && charLexs[ch].mayBeEmpty()) {
                return true;
            }
        }
        for (Map.Entry<Character, Lex> e : charLexMap.entrySet()) {
            if (e.getValue().mayBeEmpty()) {
                return true;
            }
        }
        return false;
    }

	@Override
	public void accept(LexVisitor visitor) {
		visitor.visitMappedChoiceLex(this);
	}

	private class CharVisitor implements LexVisitor, CharacterVisitor {

	    /**
	     * The alternative that characters found during the current scan are registered under; it
	     * is set before each top-level lex is visited.
	     */
	    private Lex currentLex;

        public void setLex(Lex lex) {
            currentLex = lex;
        }

        @Override
        public void visit(char character) {
            Lex lex = get(character);
            if (lex != null) {
                throw new LexException("Duplicate character in ChooseLex: '" + character + "'");
            }
            set(character, currentLex);
        }

        @Override
        public void visitCharSetLex(CharSetLex lex) {
            lex.getCharSet().receive(this);
        }

        @Override
        public void visitChoiceLex(ChoiceLex lex) {
            int count = lex.getLexCount();
            for (int i = 0; i < count; i++) {
                lex.getChildLex(i).accept(this);
            }
        }

        @Override
        public void visitMakeLex(MakeLex lex) {
            lex.getChildLex().accept(this);
        }

        /**
         * Every start character of the nested lex is registered under the child being visited.
         */
        @Override
        public void visitMappedChoiceLex(MappedChoiceLex lex) {
            lex.accept((CharacterVisitor) this);
        }

        @Override
        public void visitNotCharSetLex(NotCharSetLex lex) {
            // A NotCharSetLex in a start position cannot be registered, and it makes construction
            // throw.
            throw new RuntimeException("Visit NotCharSetLex not supported");
        }

        @Override
        public void visitOptLex(OptLex lex) {
            lex.getChildLex().accept(this);
        }

        @Override
        public void visitRepeatLex(RepeatLex lex) {
            lex.getChildLex().accept(this);
        }

        @Override
        public void visitSeqLex(SeqLex lex) {
            // Registers the start characters of leading children, up to and including the first
            // child that cannot be empty. For example, seq(opt(aChar('a')), aChar('b'),
            // aChar('c')) registers 'a' and 'b'.
            boolean finished = false;
            for (int i = 0; !finished && i < lex.getLexCount(); i++) {
                Lex child = lex.getChildLex(i);
                child.accept(this);
                finished = !child.mayBeEmpty();
            }
        }

        @Override
        public void visitTokenLex(TokenLex lex) {
            lex.getChildLex().accept(this);
        }
	}

	/**
	 * Exposes only the entries for characters 256 and above, because lower ones are held in
	 * charLexs.
	 */
	public Map<Character, Lex> getChildMap() {
		return Collections.unmodifiableMap(charLexMap);
	}
}
