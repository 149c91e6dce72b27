/*
 * Stand-in for the Cleverbot service, which can't be had here: a small bot server on loopback.
 * It takes a form-encoded POST with the message in "text" and answers with the message turned
 * back as a question, I and you, my and your swapped; an empty message gets 400.
 * Run: java -cp target/classes backend.BotServer PORT
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class BotServer {

	private static final Map<String, String> SWAPS = new HashMap<String, String>();

	static {
		String[][] pairs = {{"i", "you"}, {"me", "you"}, {"my", "your"}, {"mine", "yours"}, {"am", "are"},
				{"myself", "yourself"}, {"i'm", "you're"}, {"you", "I"}, {"your", "my"}, {"yours", "mine"},
				{"yourself", "myself"}, {"you're", "I'm"}};
		for (String[] pair : pairs) {
			SWAPS.put(pair[0], pair[1]);
		}
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", BotServer::handle);
		server.start();
		System.out.println("Bot stand-in on http://localhost:" + args[0] + "/");
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String text = "";
		for (String field : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
			if (field.startsWith("text=")) {
				text = URLDecoder.decode(field.substring(5), "UTF-8").trim();
			}
		}
		byte[] answer = text.isEmpty() ? "empty message".getBytes("UTF-8") : reply(text).getBytes("UTF-8");
		exchange.sendResponseHeaders(text.isEmpty() ? 400 : 200, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	/** The message turned back as a question: "I like my cat." gives "You like your cat?". */
	static String reply(String text) {
		StringBuilder reply = new StringBuilder();
		for (String word : text.replaceAll("[.!?]+$", "").split("\\s+")) {
			String swapped = SWAPS.get(word.toLowerCase());
			reply.append(reply.length() == 0 ? "" : " ").append(swapped == null ? word : swapped);
		}
		return Character.toUpperCase(reply.charAt(0)) + reply.substring(1) + "?";
	}
}
