/*
 * Tests SoftLexer with small grammars that skip spaces before each token. Text a make matches
 * becomes its token, unmatched text becomes an UnknownToken, and the stream ends with END_TOKEN.
 * The mapChoice cases show it choosing a branch by first character, including through nested
 * mapChoice lexes. They also show it refusing branches whose first characters overlap.
 */
package syderel.jelan.lexer.softlexer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static syderel.jelan.lexer.softlexer.LexMethods.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import syderel.jelan.lexer.LexException;
import syderel.jelan.lexer.Lexer;
import syderel.jelan.lexer.Token;
import syderel.jelan.lexer.UnknownToken;
import syderel.jelan.lexer.charset.StringCharSet;
import syderel.jelan.parser.standardtokens.IntNumberToken;
import syderel.jelan.parser.standardtokens.KeywordToken;
import syderel.jelan.parser.standardtokens.StringToken;

public class SoftLexerTest {
	static final KeywordToken A = new KeywordToken("a");
	static final KeywordToken B = new KeywordToken("b");
	static final KeywordToken C = new KeywordToken("c");

	/**
	 * Steps the lexer to the end; the last token is END_TOKEN.
	 */
	public static List<Token> lexAll(Lexer lexer) {
		// Collection begins with the first nextToken, so START_TOKEN is left out and END_TOKEN is
		// included once.
		List<Token> tokens = new ArrayList<>();
		// The lexer must eventually return END_TOKEN, which is checked by identity, or this loop
		// does not end.
		do {
			tokens.add(lexer.nextToken());
		} while (tokens.get(tokens.size() - 1) != Token.END_TOKEN);
		return tokens;
	}

	static List<Token> lexAll(Lex lex, String text) {
		// Wraps a lex in the usual shape: any run of spaces, then one token.
		return lexAll(new SoftLexer(new LexGrammar(seq(repeat(aChar(' ')), token(lex))), text));
	}

	@Test
	public void lexesTextIntoTokens() {
		SoftLexer lexer = new SoftLexer(new LexGrammar(seq(repeat(aChar(' ')), token(choice(
				make(repeat(aChar(new StringCharSet("0123456789")), 1), IntNumberToken.FACTORY),
				make(aChar('a'), A))))), "12 a #3 ");
		// Before any nextToken call, the lexer stands on START_TOKEN.
		assertEquals(Token.START_TOKEN, lexer.currentToken());
		// # starts neither branch, so it becomes a one-character UnknownToken and lexing resumes
		// at 3.
		assertEquals(asList(new IntNumberToken("12"), A, new UnknownToken("#"), new IntNumberToken("3"), Token.END_TOKEN),
				lexAll(lexer));
		// Past the end, further nextToken calls keep returning END_TOKEN.
		assertEquals(Token.END_TOKEN, lexer.nextToken());
	}

	@Test
	public void aPartlyMatchedTokenBecomesUnknownText() {
		// The first quoted run matches whole. The trailing "ab has no closing quote, so all the
		// text the partial match consumed becomes one UnknownToken.
		assertEquals(asList(new StringToken("\"a b\""), new UnknownToken("\"ab"), Token.END_TOKEN),
				lexAll(make(seq(aChar('"'), repeat(notChar('"')), aChar('"')), StringToken.FACTORY), "\"a b\"\"ab"));
	}

	@Test
	public void mapChoicePicksByFirstCharacter() {
		KeywordToken ab = new KeywordToken("ab");
		// The make inside opt replaces the outer token when b follows a. So ab gives the ab token,
		// a lone a gives A, and a standalone b starts no branch and is unknown.
		Lex lex = mapChoice(make(seq(aChar('a'), opt(make(aChar('b'), ab))), A), make(aChar('c'), C));
		assertEquals(asList(ab, A, C, new UnknownToken("b"), Token.END_TOKEN), lexAll(lex, "ab a c b"));
	}

	@Test(expected = LexException.class)
	public void mapChoiceRefusesOverlappingStartCharacters() {
		// Both branches can begin with a, because opt lets the second one skip b.
		mapChoice(aChar('a'), seq(opt(aChar('b')), aChar('a')));
	}

	@Test
	public void nestedMapChoiceLexesItsStartCharacters() {
		MappedChoiceLex inner = mapChoice(make(aChar('a'), A), make(aChar('b'), B));
		assertEquals(asList(A, B, C, Token.END_TOKEN), lexAll(mapChoice(inner, make(aChar('c'), C)), "abc"));
		KeywordToken le = new KeywordToken("<=");
		// The inner mapChoice adds its start characters < and > to the outer choice, which differ
		// from !.
		Lex compare = mapChoice(make(seq(mapChoice(aChar('<'), aChar('>')), aChar('=')), le), aChar('!'));
		assertEquals(asList(le, Token.END_TOKEN), lexAll(compare, "<="));
		try {
			mapChoice(inner, aChar('a'));
			throw new AssertionError("duplicate start character accepted");
		} catch (LexException e) {
			// expected
		}
	}
}
