/*
 * Stand-in for the Parse Android SDK, which is not served in the version that the app calls and
 * whose hosted service is gone: a small client of a Parse server's REST interface, at the address
 * in the system property parse.server.
 */
package com.parse;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Parse {

	static String applicationId;
	static String clientKey;
	static String server;

	public static void initialize(Context context, String applicationId, String clientKey) {
		Parse.applicationId = applicationId;
		Parse.clientKey = clientKey;
		// Unlike the SDK, which talks to the hosted service, requests go to parse.server, or to
		// port 1337 on this machine when that property is unset.
		Parse.server = System.getProperty("parse.server", "http://localhost:1337/parse");
	}

	/**
	 * Sends one request to the server and returns the body of its answer; an answer of 400 or
	 * more throws a ParseException with the code and error that the server gave.
	 */
	static String request(String method, String path, String body) throws IOException, ParseException {
		HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
		try {
			connection.setRequestMethod(method);
			connection.setRequestProperty("X-Parse-Application-Id", applicationId);
			connection.setRequestProperty("X-Parse-Client-Key", clientKey);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int code = connection.getResponseCode();
			InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			while (in != null && (length = in.read(buffer)) > 0) {
				answer.write(buffer, 0, length);
			}
			if (in != null) {
				in.close();
			}
			if (code >= 400) {
				throw ParseException.fromError(code, answer.toString("UTF-8"));
			}
			return answer.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * POSTs in the background; the result is not reported.
	 */
	static void postInBackground(final String path, final String body) {
		new Thread(new Runnable() {
			public void run() {
				try {
					request("POST", path, body);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
