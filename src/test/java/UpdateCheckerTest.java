/*
 * Serves three version files in turn from a local HTTP server and checks that only the one above
 * version 12 adds a chat line.
 */
import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class UpdateCheckerTest
{
	private String versionFile;

	@Test
	public void tellsOfANewerVersionOnly() throws Exception
	{
		// Port 0 lets the system pick a free port, which is read back when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/version", new HttpHandler()
		{
			public void handle(HttpExchange exchange) throws java.io.IOException
			{
				byte[] body = versionFile.getBytes();
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/version";
		List<fh> lines = azi.B().r.b().lines;
		try
		{
			int before = lines.size();
			// 12 equals the current version and the text fails to parse, so neither adds a line;
			// join waits for each check before the next body is set.
			for (String file : new String[] {"12\n", "not a version\n", "13\n"})
			{
				this.versionFile = file;
				UpdateChecker checker = new UpdateChecker("XRay", url, 12);
				checker.start();
				checker.join();
			}
			assertEquals(before + 1, lines.size());
			assertEquals("A new version of XRay is available: version 13.", lines.get(before).toString());
		}
		finally
		{
			server.stop(0);
		}
	}
}
