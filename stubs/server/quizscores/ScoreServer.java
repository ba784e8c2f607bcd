// Stand-in for the score server at http://quizscores.example/kbc_submitscore.php, which cannot be
// had here. It listens on 127.0.0.1 port 80, takes the POST that SubmitScore sends, prints the
// submission from the request header "json" on a line of its own, keeps it for the tests and
// answers 200. stubs/hosts points quizscores.example at this machine.
// Run on its own: java stubs/server/quizscores/ScoreServer.java
package quizscores;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ScoreServer {
	public static final BlockingQueue<String> received = new LinkedBlockingQueue<>();

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/kbc_submitscore.php", exchange -> {
			if ("POST".equals(exchange.getRequestMethod())) {
				String json = exchange.getRequestHeaders().getFirst("json");
				System.out.println(json);
				received.add(json);
				exchange.sendResponseHeaders(200, -1);
			} else {
				exchange.sendResponseHeaders(405, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("Score server listening on http://127.0.0.1:80/kbc_submitscore.php");
	}
}
