/* Stand-in for the Parse Android SDK's ParseException: a failure of a request to the server. */
package com.parse;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseException extends Exception {

	/**
	 * The only code defined here; the SDK also names others, such as OBJECT_NOT_FOUND, 101.
	 */
	public static final int CONNECTION_FAILED = 100;

	private int code;

	public ParseException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * The server's {"code":…,"error":…} answer, or its HTTP status where the body says neither.
	 */
	static ParseException fromError(int status, String body) {
		try {
			JSONObject error = new JSONObject(body);
			return new ParseException(error.getInt("code"), error.getString("error"));
		} catch (JSONException e) {
			return new ParseException(CONNECTION_FAILED, "HTTP " + status + " " + body);
		}
	}
}
