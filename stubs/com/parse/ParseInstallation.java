/* Stand-in for the Parse Android SDK's ParseInstallation: registers this install with the server. */
package com.parse;

public class ParseInstallation {

	private static final ParseInstallation CURRENT = new ParseInstallation();

	public static ParseInstallation getCurrentInstallation() {
		return CURRENT;
	}

	public void saveInBackground() {
		// Sends only deviceType, with no installation id.
		Parse.postInBackground("/installations", "{\"deviceType\":\"android\"}");
	}
}
