/*
 * Stand-in for a Parse server, whose hosted service is gone: the few REST calls that the app
 * makes, on loopback. GET /parse/classes/CLASS/ID answers FOLDER/CLASS/ID.json, or 404 with
 * Parse's object-not-found error; a POST answers 201 with a new objectId.
 * Run: java -cp target/classes backend.ParseServer PORT FOLDER
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseServer {

	private static final Pattern OBJECT = Pattern.compile("/parse/classes/(\\w+)/(\\w+)");

	public static void main(String[] args) throws IOException {
		final Path folder = Paths.get(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/parse/", exchange -> handle(exchange, folder));
		server.start();
		System.out.println("Parse stand-in on http://localhost:" + args[0] + "/parse serving " + folder);
	}

	private static void handle(HttpExchange exchange, Path folder) throws IOException {
		exchange.getRequestBody().readAllBytes();
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
		// Application id and client key headers are never checked here, whereas a Parse server
		// answers a wrong application id with 403.
		if (exchange.getRequestMethod().equals("POST")) {
			// Answers only objectId, whereas a Parse server's create also returns createdAt.
			answer(exchange, 201, "{\"objectId\":\"" + UUID.randomUUID().toString().substring(0, 10) + "\"}");
			return;
		}
		Matcher object = OBJECT.matcher(exchange.getRequestURI().getPath());
		Path file = object.matches() ? folder.resolve(object.group(1)).resolve(object.group(2) + ".json") : null;
		if (exchange.getRequestMethod().equals("GET") && file != null && Files.isRegularFile(file)) {
			answer(exchange, 200, new String(Files.readAllBytes(file), "UTF-8"));
		} else {
			answer(exchange, 404, "{\"code\":101,\"error\":\"object not found for get\"}");
		}
	}

	private static void answer(HttpExchange exchange, int status, String json) throws IOException {
		byte[] body = json.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
