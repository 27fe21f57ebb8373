// Stand-in for the Essbase Java API: the checked exception of every API call.
package com.essbase.api.base;

public class EssException extends Exception {
	public EssException(String message) {
		super(message);
	}

	/** The server's error number; the stand-in server has none, so 0. */
	public int getNativeCode() {
		return 0;
	}

	public String getNativeMessage() {
		return getMessage();
	}
}
