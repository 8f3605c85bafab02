package syderel.jelan.lexer;

/**
 * Interface for a source of characters orientated around saving
 * a sequences of characters.  This is done using a start mark
 * and a stop mark between which a sequence of characters can be saved.
 * 
 *
 */
public interface CharSource {
	/**
	 * Returns the character at the current location without moving; consume() advances one place.
	 * Past the end, StringCharSource throws.
	 */
	char getChar();
	void consume();
	/**
	 * @return true if at the end of the input
	 */
	boolean finished();
	/**
	 * @return the saved character sequence
	 */
	String getSaved();
	/**
	 * Called to stop saving characters
	 */
	void stopSaving();
	/**
	 * Called to start saving characters.  This also prepares
	 * for executing getSaved()
	 */
	void startSaving();
	boolean isSaving();
	/**
	 * @return the current location in the input
	 */
	int currentLocation();
	/**
	 * True when characters have been consumed since the last start mark.
	 */
	boolean hasSaved();
}
