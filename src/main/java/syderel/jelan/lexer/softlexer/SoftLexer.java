/*
 * Produces one token per nextToken call by running a LexGrammar over a character source. Lexes
 * read input through charSource() and publish tokens with setToken. currentToken also signals
 * whether any lex produced a token. When none did, an UnknownToken is built from saved or next
 * text, and END_TOKEN is returned once input is finished.
 */
package syderel.jelan.lexer.softlexer;

import syderel.jelan.lexer.CharSource;
import syderel.jelan.lexer.Lexer;
import syderel.jelan.lexer.StringCharSource;
import syderel.jelan.lexer.Token;
import syderel.jelan.lexer.UnknownToken;

/**
 * Make token based on the application of a grammar of lexes.
 */
public class SoftLexer implements Lexer {

    private static final boolean consumptionCheck = false;

	private LexGrammar grammar;

	private CharSource charSource;

	Token currentToken = Token.START_TOKEN;

	public SoftLexer(LexGrammar grammar, String text) {
		this(grammar, new StringCharSource(text));
	}

	public SoftLexer(LexGrammar grammar, CharSource charSource) {
		this.grammar = grammar;
		this.charSource = charSource;
	}

	@Override
	public Token nextToken() {
		if (charSource.finished()) {
            currentToken = Token.END_TOKEN;
		} else {
			// Cleared so that MakeLex and TokenLex, which only set a token when none is present,
			// can act, and so that a miss can be detected afterwards.
			currentToken = null;
			grammar.matches(this);
			if (currentToken == null) {
				// No lex produced a token: turn whatever was consumed, or the next character, into an unknown token
				if (!charSource.isSaving()) {
					charSource.startSaving();
				}
				// Text already saved becomes the unknown token. Otherwise one character is
				// consumed for it, so the next call does not stay at the same position.
				if (charSource.hasSaved()) {
					currentToken = UnknownToken.FACTORY.makeToken(charSource());
				} else if (charSource().finished()) {
					currentToken = Token.END_TOKEN;
				} else {
					charSource().consume();
					currentToken = UnknownToken.FACTORY.makeToken(charSource());
				}
				charSource.stopSaving();
			}
		}
		return currentToken;
	}

	@Override
	public CharSource charSource() {
		return charSource;
	}

	@Override
	public Token currentToken() {
		return currentToken;
	}

	@Override
	public void setToken(Token token) {
		this.currentToken = token;
	}

	@Override
	public int currentLocation() {
		return charSource.currentLocation();
	}

	@Override
	public boolean stepToken(Token token) {
		// Moves to the next token only when the given token matches the current one; otherwise the
		// position is left unchanged.
		if (token.matches(currentToken)) {
			nextToken();
			return true;
		}
		return false;
	}

	@Override
	public boolean matchesClass(Class<? extends Token> tokenType) {
		// True for tokenType itself or for any of its subclasses.
		return tokenType.isAssignableFrom(currentToken.getClass());
	}

	@Override
	public void error(String message) {
	}
}
