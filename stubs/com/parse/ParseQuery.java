/*
 * Stand-in for the Parse Android SDK's ParseQuery: fetches one object of a class by its id from
 * the server, in the background, and reports it on the main thread.
 */
package com.parse;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class ParseQuery<T extends ParseObject> {

	private String className;

	private ParseQuery(String className) {
		this.className = className;
	}

	public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
		return new ParseQuery<T>(className);
	}

	public void getInBackground(final String objectId, final GetCallback<T> callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				T object = null;
				ParseException error = null;
				try {
					@SuppressWarnings("unchecked")
					T fetched = (T) new ParseObject(new JSONObject(Parse.request("GET", "/classes/" + className + "/" + objectId, null)));
					object = fetched;
				} catch (ParseException e) {
					error = e;
				} catch (Exception e) {
					error = new ParseException(ParseException.CONNECTION_FAILED, e.getMessage());
				}
				final T result = object;
				final ParseException failure = error;
				main.post(new Runnable() {
					public void run() {
						callback.done(result, failure);
					}
				});
			}
		}).start();
	}
}
