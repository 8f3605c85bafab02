/*
 * Static shorthands for building lex trees as nested calls, for example make(seq(aChar('a'),
 * repeat(aChar('b'))), factory). Each one builds a single lex from its arguments.
 */
package syderel.jelan.lexer.softlexer;

import syderel.jelan.lexer.TokenFactory;
import syderel.jelan.lexer.charset.CharSet;
import syderel.jelan.lexer.charset.SingleCharSet;

/**
 * Hold-all methods for use when building lexes.
 */
public class LexMethods {

	public static ChoiceLex choice(Lex... lexes) {
		return new ChoiceLex(lexes);
	}

	/**
	 * Unlike choice, this picks its alternative from the first character alone, and it throws if
	 * alternatives share a start character.
	 */
	public static MappedChoiceLex mapChoice(Lex... lexes) {
		return new MappedChoiceLex(lexes);
	}

	public static OptLex opt(Lex lex) {
		return new OptLex(lex);
	}

	public static RepeatLex repeat(Lex lex) {
		return new RepeatLex(lex);
	}

	/**
	 * requiredCount is the minimum number of matches, and zero makes the repeat optional.
	 */
	public static RepeatLex repeat(Lex lex, int requiredCount) {
		return new RepeatLex(lex, requiredCount);
	}

	public static SeqLex seq(Lex... lexes) {
		return new SeqLex(lexes);
	}

	public static CharSetLex aChar(CharSet charSet) {
		return new CharSetLex(charSet);
	}

	public static CharSetLex aChar(char c) {
		return new CharSetLex(c);
	}

	public static MakeLex make(Lex lex, TokenFactory factory) {
		return new MakeLex(lex, factory);
	}

	public static NotCharSetLex notChar(char c) {
		return new NotCharSetLex(new SingleCharSet(c));
	}

	public static NotCharSetLex notChar(CharSet charSet) {
		return new NotCharSetLex(charSet);
	}

	public static TokenLex token(Lex lex) {
		return new TokenLex(lex);
	}
}
