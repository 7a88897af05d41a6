package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IP server and the stats server, as the proxy on http.proxyPort: /ipserver answers the
 * caller's address and the given place (or ipAnswer), others {"code":0}; posted keeps each path's last request.
 */
public class ServerStandIn {
	public final Map<String, String> posted = new ConcurrentHashMap<>();
	public volatile String ipAnswer;

	public ServerStandIn(String country, String province, String city) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			Scanner in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
			String request = URLDecoder.decode(in.hasNext() ? in.next() : "", "UTF-8");
			String answer = "{\"code\":0}";
			if (path.startsWith("/ipserver")) {
				answer = ipAnswer != null ? ipAnswer : String.format("{\"ip\":\"%s\",\"country\":\"%s\",\"province\":\"%s\",\"city\":\"%s\"}",
						ex.getRemoteAddress().getAddress().getHostAddress(), country, province, city);
			}
			byte[] body = answer.getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
			posted.put(path, request);
		});
		server.start();
	}
}
