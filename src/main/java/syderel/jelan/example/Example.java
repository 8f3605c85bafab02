/*
 * Lexes and parses a small statement language from standard input. A SoftLexer built from a
 * LexGrammar turns the text into keyword, identifier, integer and string tokens, and a SoftParser
 * walks a ParseGrammar over them. Each let or print statement sits in a call rule, and the tokens
 * saved inside it reach the StackHandler, which prints the marker with its token map. The parser
 * gets no error listener, so an error throws a ParseException; its message is printed and the
 * program exits with status 1.
 */
package syderel.jelan.example;

import static syderel.jelan.lexer.softlexer.LexMethods.*;
import static syderel.jelan.parser.softparser.RuleMethods.*;

import java.util.Map;
import java.util.Scanner;

import syderel.jelan.lexer.Token;
import syderel.jelan.lexer.charset.CharSet;
import syderel.jelan.lexer.charset.CharSetFactory;
import syderel.jelan.lexer.charset.StringCharSet;
import syderel.jelan.lexer.softlexer.LexGrammar;
import syderel.jelan.lexer.softlexer.SoftLexer;
import syderel.jelan.parser.ParseException;
import syderel.jelan.parser.Rule;
import syderel.jelan.parser.softparser.ParseGrammar;
import syderel.jelan.parser.softparser.SoftParser;
import syderel.jelan.parser.softparser.StackHandler;
import syderel.jelan.parser.standardtokens.IdentifierToken;
import syderel.jelan.parser.standardtokens.IntNumberToken;
import syderel.jelan.parser.standardtokens.KeywordFactory;
import syderel.jelan.parser.standardtokens.KeywordToken;
import syderel.jelan.parser.standardtokens.StringToken;

/**
 * Reads statements such as <code>let x = 42;</code> and <code>print "hi";</code> from standard
 * input, and prints each handled statement with its saved tokens, or the parse error.
 */
public class Example {
	/**
	 * These keyword tokens are shared by the lexer, which emits them, and by the parse rules,
	 * which match them. LET and PRINT also go to keywordOrIdentifier, so the words let and print
	 * lex as these tokens rather than as identifiers.
	 */
	static final KeywordToken LET = new KeywordToken("let");
	static final KeywordToken PRINT = new KeywordToken("print");
	static final KeywordToken EQUALS = new KeywordToken("=");
	static final KeywordToken SEMICOLON = new KeywordToken(";");

	public static void main(String[] args) {
		// The \A delimiter matches only at the start of input, so next() returns all of it as one
		// string. With nothing on standard input, hasNext() is false and text stays empty.
		Scanner in = new Scanner(System.in, "UTF-8").useDelimiter("\\A");
		String text = in.hasNext() ? in.next() : "";

		CharSetFactory sets = new CharSetFactory();
		CharSet letters = sets.createCharSet("letters").addRange('a', 'z').addRange('A', 'Z');
		CharSet digits = sets.createCharSet("digits").addRange('0', '9');
		// Names begin with a letter from letters and go on with word characters. For example, x1
		// is one identifier, while 1x starts in the digits branch instead.
		CharSet word = sets.createCharSet("word").add(letters).add(digits);
		// White space is skipped before each token.
		LexGrammar lexGrammar = new LexGrammar(seq(repeat(aChar(new StringCharSet(" \t\r\n"))), token(mapChoice(
				make(seq(aChar(letters), repeat(aChar(word))), KeywordFactory.keywordOrIdentifier(LET, PRINT)),
				make(repeat(aChar(digits), 1), IntNumberToken.FACTORY),
				// One or more touching quoted runs, so "a""b" is one token; a backslash takes the next character.
				make(repeat(seq(aChar('"'), repeat(choice(notChar(new StringCharSet("\"\\")),
						seq(aChar('\\'), notChar(new StringCharSet(""))))), aChar('"')), 1), StringToken.FACTORY),
				make(aChar('='), EQUALS),
				make(aChar(';'), SEMICOLON)))));

		// Whichever literal or identifier matches is saved under the key value. A let statement's
		// context therefore holds both name and value.
		Rule value = save("value", choice(IntNumberToken.TYPE_RULE, StringToken.TYPE_RULE, IdentifierToken.TYPE_RULE));
		// start() and end() pin the repeat to the whole token stream. Trailing text that no
		// statement can take is reported at end() rather than left unread.
		ParseGrammar grammar = new ParseGrammar(seq(start(), repeat(choice(
				call("let", seq(LET, save("name", IdentifierToken.TYPE_RULE), EQUALS, value, SEMICOLON)),
				call("print", seq(PRINT, value, SEMICOLON)))), end()));

		// Runs for each finished call rule, with its marker (let or print) and the tokens saved
		// inside it. For example, let x = 42; prints let followed by a map holding name and value.
		StackHandler handler = new StackHandler() {
			@Override
			protected void handle(Object marker, Map<Object, Token> context) {
				System.out.println(marker + " " + context);
			}
		};
		try {
			// parse() requires the top rule. With no error listener passed, a mismatch throws here
			// instead of being reported and skipped.
			new SoftParser(grammar, new SoftLexer(lexGrammar, text), handler).parse();
		} catch (ParseException e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}
}
