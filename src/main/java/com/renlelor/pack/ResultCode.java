/*
 * Pairs a numeric code with its text.
 */
package com.renlelor.pack;

public final class ResultCode {
	final String text;
	private final int code;

	ResultCode() {
		// The no-argument form means no code: -1 with null text.
		this.code = -1;
		this.text = null;
	}

	ResultCode(final int code, final String text) {
		this.code = code;
		this.text = text;
	}
}
