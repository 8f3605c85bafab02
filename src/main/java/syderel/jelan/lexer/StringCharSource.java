/*
 * Reads characters from a fixed string by index. It saves a span running from the index at
 * startSaving up to the current index.
 */
package syderel.jelan.lexer;

public class StringCharSource implements CharSource {
	private String text;
	private int index;
	private int length;
	private boolean saving;
	private int start;
	
	public StringCharSource(String text) {
		this.text = text;
		length = text.length();
	}
	public void consume() {
		index++;
	}
	public int currentLocation() {
		return index;
	}
	public boolean finished() {
		if (index >= length) {
			return true;
		}
		return false;
	}
	/**
	 * There is no bounds check, so callers must test finished() first or charAt throws past the
	 * end.
	 */
	public char getChar() {
		return text.charAt(index);
	}
	public String getSaved() {
		if (!saving) {
			throw new RuntimeException("getSaved request when tokenStream not consuming");
		}
		// For example, start 2 and index 5 give characters 2 to 4.
		return text.substring(start, index);
	}
	public boolean isSaving() {
		return saving;
	}
	public void startSaving() {
		start = index;
		saving = true;
	}
	public void stopSaving() {
		saving = false;
	}
	public boolean hasSaved() {
		// Ignores the saving flag, so it still reports a span after stopSaving.
		if ((index - start) > 0) {
			return true;
		}
		return false;
	}
}
