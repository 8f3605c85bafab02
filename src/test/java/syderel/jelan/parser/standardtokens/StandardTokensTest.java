/*
 * Checks the standard token factories by lexing one line through SoftLexerTest.lexAll.
 * keywordOrIdentifier returns the given keyword instance for its word and an IdentifierToken
 * otherwise. IntNumberToken reads prefixed numbers, and StringToken decodes escapes. Text that
 * cannot be read as a value becomes an ErrorToken and lexing goes on.
 */
package syderel.jelan.parser.standardtokens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static syderel.jelan.lexer.softlexer.LexMethods.*;

import java.util.List;

import org.junit.Test;

import syderel.jelan.lexer.ErrorToken;
import syderel.jelan.lexer.Token;
import syderel.jelan.lexer.charset.CharSet;
import syderel.jelan.lexer.charset.CharSetFactory;
import syderel.jelan.lexer.softlexer.LexGrammar;
import syderel.jelan.lexer.softlexer.SoftLexer;
import syderel.jelan.lexer.softlexer.SoftLexerTest;

public class StandardTokensTest {
	@Test
	public void factoriesMakeTheStandardTokens() {
		KeywordToken let = new KeywordToken("let");
		CharSetFactory sets = new CharSetFactory();
		CharSet letters = sets.createCharSet("letters").addRange('a', 'z').addRange('A', 'Z');
		CharSet digits = sets.createCharSet("digits").addRange('0', '9');
		CharSet word = sets.createCharSet("word").add(letters).add(digits);
		List<Token> tokens = SoftLexerTest.lexAll(new SoftLexer(new LexGrammar(seq(repeat(aChar(' ')), token(mapChoice(
				make(seq(aChar(letters), repeat(aChar(word))), KeywordFactory.keywordOrIdentifier(let)),
				make(seq(aChar(digits), repeat(aChar(word))), IntNumberToken.FACTORY),
				make(seq(aChar('"'), repeat(notChar('"')), aChar('"')), StringToken.FACTORY))))),
				"let Let 0x1F 010 2147483648 \"a\\tb\" \"a\\qb\""));
		assertSame(let, tokens.get(0));
		// Let equals, hashes like and matches an IdentifierToken built from LET, so identifiers
		// compare without regard to case here.
		assertEquals(new IdentifierToken("LET"), tokens.get(1));
		assertEquals(new IdentifierToken("LET").hashCode(), tokens.get(1).hashCode());
		assertTrue(new IdentifierToken("LET").matches(tokens.get(1)));
		// 0x1F reads as hexadecimal 31, and 010 reads as octal 8.
		assertEquals(31, ((IntNumberToken) tokens.get(2)).intValue());
		assertEquals(8, ((IntNumberToken) tokens.get(3)).intValue());
		// 2147483648 is one past Integer.MAX_VALUE, so it becomes an ErrorToken rather than an
		// integer.
		assertTrue(tokens.get(4) instanceof ErrorToken);
		assertEquals("a\tb", ((StringToken) tokens.get(5)).stringValue());
		// \q is not an accepted escape, so that string becomes an ErrorToken, while \t in the
		// token before decodes to a tab.
		assertTrue(tokens.get(6) instanceof ErrorToken);
		assertSame(Token.END_TOKEN, tokens.get(7));
	}

	@Test
	public void aDoubledQuoteGivesOneQuote() {
		// A doubled quote and a backslash-escaped quote both decode to one quote. The two tokens
		// compare equal even though their source text differs.
		StringToken doubled = new StringToken("\"a\"\"b\"");
		assertEquals("a\"b", doubled.stringValue());
		assertEquals(new StringToken("\"a\\\"b\""), doubled);
	}
}
