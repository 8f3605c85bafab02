/*
 * Unchecked exception for lexing failures, optionally wrapping an underlying cause.
 */
package syderel.jelan.lexer;

public class LexException extends RuntimeException {
	private static final long serialVersionUID = -4482440123216680620L;
	
	public LexException(String msg) {
		super(msg);
	}
	
	public LexException(String msg, Throwable tr) {
		super(msg, tr);
	}
}
