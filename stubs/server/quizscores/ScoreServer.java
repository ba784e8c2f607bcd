// Stand-in for the score server at https://quizscores.example/kbc_submitscore.php, which cannot be
// had here. It listens on 127.0.0.1 port 443 with the self-signed certificate for
// quizscores.example in stubs/server/quizscores.p12, takes the POST that SubmitScore sends, prints
// the submission from the request header "json" on a line of its own, keeps it for the tests and
// answers 200. stubs/hosts points quizscores.example at this machine, and the tests trust the
// certificate through javax.net.ssl.trustStore.
// Run on its own from the project's root: java stubs/server/quizscores/ScoreServer.java
package quizscores;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ScoreServer {
	public static final BlockingQueue<String> received = new LinkedBlockingQueue<>();
	private static final char[] PASSWORD = "quizscores".toCharArray();

	public static HttpsServer start() throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("stubs/server/quizscores.p12")) {
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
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

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Score server listening on https://127.0.0.1:443/kbc_submitscore.php");
	}
}
