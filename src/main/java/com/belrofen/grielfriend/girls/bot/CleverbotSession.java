/*
 * Sends one chat message per call over HTTP and turns the response body into the reply message.
 * Apart from the server URL, no state is kept between calls. Each call opens its own connection
 * and always disconnects it in the finally block, whether it returns or throws.
 */
package com.belrofen.grielfriend.girls.bot;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * A Cleverbot conversation: each message is POSTed, form-encoded in UTF-8, to the bot server,
 * and the body of its answer is the reply.
 */
public class CleverbotSession implements Responder {

	public static final String DEFAULT_URL = "http://localhost:8090/";

	private String url;

	public CleverbotSession(String url) {
		this.url = url;
	}

	@Override
	public ChatMessage respond(ChatMessage message) throws IOException {
		// Example: the text "hi there" with the part "en" gives the form body
		// text=hi+there&part=en, because URLEncoder encodes a space as a plus sign.
		StringBuilder form = new StringBuilder("text=").append(URLEncoder.encode(message.getText(), "UTF-8"));
		for (String part : message.getParts()) {
			form.append("&part=").append(URLEncoder.encode(part, "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// A status of 400 or above ends the call with an IOException before any body is read,
			// so callers handle it the same way as an unreachable server.
			if (connection.getResponseCode() >= 400) {
				throw new IOException("Bot server answered " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			// Reads until the stream ends and decodes the whole body as UTF-8 into a single reply
			// text.
			while ((length = in.read(buffer)) > 0) {
				body.write(buffer, 0, length);
			}
			in.close();
			ChatMessage reply = new ChatMessage();
			reply.setText(body.toString("UTF-8"));
			return reply;
		} finally {
			connection.disconnect();
		}
	}
}
