/*
 * Stand-in for the maker's server at sampleco.example (not to be had here), run on this machine with
 * the JDK's own HTTP server. It serves the result files under /kl4d/ from a folder that it is given,
 * and signs a device up for push at /iospush/android?cmd=login&app=kl4d&regkey=<id> by recording the
 * key and answering "OK". The app's addresses stay as written: the JVM's http.proxyHost and
 * http.proxyPort, set to 127.0.0.1 and this server's port, bring them here.
 */
package example.sampleco;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResultServer {

	/** The push keys signed up so far, in their order. */
	public final List<String> keys = new CopyOnWriteArrayList<String>();
	private final HttpServer http;

	/** Starts serving on 127.0.0.1 at the given port, or at a free one for port 0. */
	public ResultServer(final File folder, int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/kl4d/", exchange -> {
			File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
			if (file.isFile())
				reply(exchange, 200, Files.readAllBytes(file.toPath()));
			else
				reply(exchange, 404, "Not found".getBytes("UTF-8"));
		});
		http.createContext("/iospush/android", exchange -> {
			String cmd = null, app = null, regkey = null;
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
				if (name.equals("cmd")) cmd = value;
				else if (name.equals("app")) app = value;
				else if (name.equals("regkey")) regkey = value;
			}
			if ("login".equals(cmd) && "kl4d".equals(app) && regkey != null && !regkey.isEmpty()) {
				keys.add(regkey);
				System.out.println("Push key recorded: " + regkey);
				reply(exchange, 200, "OK".getBytes("UTF-8"));
			} else {
				reply(exchange, 400, "ERROR".getBytes("UTF-8"));
			}
		});
		http.start();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Usage: ResultServer <folder of result files> [port, 8080 by default] */
	public static void main(String[] args) throws IOException {
		ResultServer server = new ResultServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("Serving " + args[0] + " on 127.0.0.1:" + server.getPort());
	}
}
