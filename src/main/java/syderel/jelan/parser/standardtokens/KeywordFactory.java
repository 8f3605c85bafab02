package syderel.jelan.parser.standardtokens;

import java.util.HashMap;
import java.util.Map;

import syderel.jelan.lexer.CharSource;
import syderel.jelan.lexer.Token;
import syderel.jelan.lexer.TokenFactory;
import syderel.jelan.lexer.UnknownToken;

/** A special token factory for keywords.
 * <ol>
 * <li>Produces the <b>same</b> token whenever the keyword's exact text appears in source.
 * <li>Text that is not a keyword is passed to a default factory.
 * </ol>
 */
public class KeywordFactory implements TokenFactory {
	/**
	 * Keyed by exact text, so lookup is case-sensitive.
	 */
	private Map<String, Token> keywordMap = new HashMap<>();
	private TokenFactory defaultFactory;
	
	/** Creates a new keyword token factory.
	 * @param defaultFactory this token factory is used if the input is not a keyword.
	 * @param tokens keywords to recognize
	 * @return a keyword factory.
	 */
	public static TokenFactory factory(TokenFactory defaultFactory, Token...tokens) {
		return new KeywordFactory(defaultFactory, tokens);
	}
	
	/** Creates a new keyword token factory.
	 * Non-keywords are given the {@link IdentifierToken} token type.
	 * @param tokens keywords to recognize
	 * @return a keyword factory.
	 */
	public static TokenFactory keywordOrIdentifier(Token...tokens) {
		return new KeywordFactory(IdentifierToken.FACTORY, tokens);
	}

	/** Creates a new keyword token factory.
	 * Non-keywords are given the {@link UnknownToken} token type.
	 * @param tokens keywords to recognize
	 * @return a keyword factory.
	 */
	public static TokenFactory keywordOrUnknown(Token...tokens) {
		return new KeywordFactory(UnknownToken.FACTORY, tokens);
	}

	private  KeywordFactory(TokenFactory defaultFactory, Token...tokens) {
		for (Token token: tokens) {
			// A later keyword with the same text replaces an earlier one.
			keywordMap.put(token.getText(), token);
		}
		
		this.defaultFactory = defaultFactory;
	}
	
	@Override
	public Token makeToken(CharSource cs) {
		String text = cs.getSaved();
		// On a miss, the default factory gets the same CharSource and obtains the text itself.
		Token t = keywordMap.get(text);
		// A hit returns the registered instance itself, which KeywordToken's identity-based
		// matching depends on.
		return t != null ? t : defaultFactory.makeToken(cs);
	}

	@Override
	public String toString() {
		return "keyword factory"; //$NON-NLS-1$
	}
}
