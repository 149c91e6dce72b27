/* Stand-in for the Parse Android SDK's ParseAnalytics: reports the app's opening to the server. */
package com.parse;

import android.content.Intent;

public class ParseAnalytics {

	public static void trackAppOpened(Intent intent) {
		Parse.postInBackground("/events/AppOpened", "{}");
	}
}
