// Stand-in for the two external IP lookup services that GetConnectionInfoLongOperation asks,
// http://www.ip-lookup.example/ip.php and http://myexternalip.com/raw, which can't be reached here.
// Like them, it answers a GET of /ip.php or /raw with the address the request came from, as plain
// text. stubs/hosts maps both names to 127.0.0.1 for the test JVM.
// Start: java stubs/IpLookupStub.java   (listens on 127.0.0.1 port 80)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class IpLookupStub {

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/ip.php", IpLookupStub::answerCallerAddress);
		server.createContext("/raw", IpLookupStub::answerCallerAddress);
		server.start();
	}

	private static void answerCallerAddress(HttpExchange exchange) throws IOException {
		byte[] body = exchange.getRemoteAddress().getAddress().getHostAddress()
				.getBytes(StandardCharsets.US_ASCII);
		exchange.getResponseHeaders().set("Content-Type", "text/plain");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
