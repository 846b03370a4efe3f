// Stand-in for the plugins' update page on dev.bukkit.org (stubs/): a loopback HTTP server that
// answers any path with a page whose line reads "SafeWorld v<version></a>". While it runs, the JVM's
// http.proxyHost/http.proxyPort point at it, so the plugins' URL stays as written.
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class UpdatePage
{
	private final HttpServer http;

	public UpdatePage(final String version) throws IOException
	{
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", new HttpHandler()
		{
			public void handle(HttpExchange exchange) throws IOException
			{
				byte[] page = ("<html><body>\n<a href=\"/files/\">SafeWorld v" + version + "</a>\n</body></html>\n").getBytes("UTF-8");
				exchange.sendResponseHeaders(200, page.length);
				OutputStream out = exchange.getResponseBody();
				out.write(page);
				out.close();
			}
		});
		http.start();
		System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
	}

	// Stops the page; the proxy setting stays, so the plugins find the page unreadable.
	public void stop()
	{
		http.stop(0);
	}
}
