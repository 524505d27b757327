/*
 * Converts values to and from a comma-separated string. begin, write and finish build the string,
 * while parse or setValues loads values that the next methods read back in order. Written values
 * must not contain a comma, since parse splits on it.
 */
package com.cydanex.ninja.common.quest;

public class StateWriter {
	private static final String SEPARATOR = ",";
	private Object[] values;
	private int cursor;
	private StringBuilder buffer;
	private String separator;

	public void setValues(Object... values) {
		this.values = values;
		this.cursor = 0;
	}

	public void parse(String input) {
		splitInto(input, SEPARATOR);
	}

	private void splitInto(String input, String separator) {
		cursor = 0;
		values = input.split(separator);
	}

	public int nextInt() {
		// Each read moves the cursor one value on, and reading past the last value throws.
		int result = Integer.parseInt(String.valueOf(values[cursor]));
		cursor++;
		return result;
	}

	public float nextFloat() {
		float result = Float.parseFloat(String.valueOf(values[cursor]));
		cursor++;
		return result;
	}

	public boolean nextBoolean() {
		boolean result = Boolean.parseBoolean(String.valueOf(values[cursor]));
		cursor++;
		return result;
	}

	public String nextString() {
		String result = String.valueOf(values[cursor]);
		cursor++;
		return result;
	}

	public void begin() {
		beginWith(SEPARATOR);
	}

	private void beginWith(String separator) {
		if (buffer == null)
			buffer = new StringBuilder();
		else
			buffer.setLength(0);

		this.separator = separator;
	}

	public void write(Object value) {
		buffer.append(value);
		buffer.append(separator);
	}

	public String finish() {
		// Drops the trailing separator left by the last write, so at least one value must be
		// written first.
		buffer.deleteCharAt(buffer.length() - 1);
		return buffer.toString();
	}
}
