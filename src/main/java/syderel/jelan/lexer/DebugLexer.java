/*
 * Wraps the soft lexer so that token retrieval, class checks, token steps and errors are written
 * to the Commons Logging debug log before the inherited result is returned. It sits between the
 * grammar-driven lexer and its callers and does not change what tokens they get.
 */
package syderel.jelan.lexer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import syderel.jelan.lexer.softlexer.LexGrammar;
import syderel.jelan.lexer.softlexer.SoftLexer;

public class DebugLexer extends SoftLexer {
	private static final Log log = LogFactory.getLog(DebugLexer.class);
	
	public DebugLexer(LexGrammar g, CharSource input) {
		super(g, input);
	}
	
	public DebugLexer(LexGrammar g, String input) {
		super(g, input);
	}
	
	public boolean matchesClass(Class<? extends Token> cls) {
		// Captured before the check so the log names the token that was tested.
		Token current = currentToken();
		boolean matches = super.matchesClass(cls);
		if (log.isDebugEnabled()) {
			log.debug(current + (matches ? " matches type " : " does not match type ") + cls.getSimpleName());
		}
		return matches;
	}
	
	public Token nextToken() {
		Token current = super.nextToken();
		if (log.isDebugEnabled()) {
			log.debug("Retrieved token " + current);
		}
		return current;
	}
	
	/**
	 * Does its own match-and-advance and calls this class's nextToken, so a successful step logs
	 * both the match and the newly retrieved token.
	 */
	public boolean stepToken(Token token) {
		Token current = currentToken();
		if (token.matches(current)) {
			if (log.isDebugEnabled()) {
				log.debug(current + " matched");
			}
			nextToken();
			return true;
		}
		else {
			if (log.isDebugEnabled()) {
				log.debug(current + " does not match " + token);
			}
			return false;
		}
	}
	
	public void error(String msg) {
		if (log.isDebugEnabled()) {
			// Built only to carry a stack trace into the debug log; it is never thrown, and the
			// superclass error still runs afterwards.
			Throwable tr = new RuntimeException("Debug lexer error: " + msg);
			log.debug(msg, tr);
		}
		
		super.error(msg);
	}
}
