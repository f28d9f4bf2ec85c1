/*
 * Tests HttpManager's GET and POST helpers against a local HttpServer that echoes what it
 * received, so each assertion compares the callback text with the request the server saw. The
 * callback stores "ok " plus the body, or "fail " plus the failure text, in a one-element array.
 * await calls init, fires the request, then idles the main looper until that slot fills. Tests
 * making several requests clear the slot between them, because await stops as soon as it is
 * non-null.
 */
package com.example.androidutil.manager;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.androidutil.callback.HttpCallBackInterface;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
	private static HttpServer server;
	private static String base;
	/**
	 * A one-element array lets the anonymous callback store into a final field; null means no
	 * callback has run yet.
	 */
	private final String[] result = new String[1];
	private final HttpCallBackInterface callback = new HttpCallBackInterface() {
		public void onSuccess(String text) { result[0] = "ok " + text; }
		public void onFailure(String failure) { result[0] = "fail " + failure; }
	};

	/**
	 * Echoes method, URI, body, X-Token and Content-Type; paths under /missing answer 404, and
	 * under /cut the connection closes one byte short of the announced length.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The fields are joined with single spaces. An empty body leaves two adjacent spaces
			// and an absent header prints null, giving "GET /x?q=1  null null".
			byte[] text = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), UTF_8) + " "
					+ exchange.getRequestHeaders().getFirst("X-Token") + " "
					+ exchange.getRequestHeaders().getFirst("Content-Type")).getBytes(UTF_8);
			String path = exchange.getRequestURI().getPath();
			// For /cut the server announces one byte more than it writes, so the client receives a
			// short body, which the test expects to fail.
			exchange.sendResponseHeaders(path.startsWith("/missing") ? 404 : 200, path.startsWith("/cut") ? text.length + 1 : text.length);
			exchange.getResponseBody().write(text);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/**
	 * Polls every 10 ms for up to about ten seconds, idling the main looper so callbacks posted
	 * there run. Returns null if no callback arrives.
	 */
	private String await(Runnable request) throws Exception {
		HttpManager.getInstance().init();
		request.run();
		for (int i = 0; i < 1000 && result[0] == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result[0];
	}

	@Test
	public void getReportsBodyStatusAndRefusal() throws Exception {
		HttpManager http = HttpManager.getInstance();
		assertEquals("ok GET /x?q=1  null null", await(() -> http.get(base + "x?q=1", callback)));
		result[0] = null;
		// A 404 status is expected as fail followed by the bare code.
		assertEquals("fail 404", await(() -> http.getUrl(base + "missing", callback)));
		result[0] = null;
		// Only the prefix is checked, since the test does not fix the failure text for a cut body.
		assertEquals("fail ", await(() -> http.get(base + "cut", callback)).substring(0, 5));
		result[0] = null;
		int closedPort;
		// Opening and then closing a ServerSocket yields a port that is most likely unused, so the
		// connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		String refused = await(() -> http.get("http://127.0.0.1:" + closedPort + "/", callback));
		assertNotNull(refused);
		assertEquals("fail ", refused.substring(0, 5));
	}

	@Test
	public void getUrlReadsBody() throws Exception {
		assertEquals("ok GET /u  null null", await(() -> HttpManager.getInstance().getUrl(base + "u", callback)));
	}

	@Test
	public void getJoinsEncodedSegments() throws Exception {
		// Each segment is URL-encoded, the segments are joined with an underscore and .html is
		// appended. So a/b becomes a%2Fb and the path ends in a%2Fb_c.html.
		assertEquals("ok GET /list/a%2Fb_c.html  null null",
				await(() -> HttpManager.getInstance().get(base + "list/", callback, "a/b", "c")));
	}

	@Test
	public void postSendsPairsInOrder() throws Exception {
		// The varargs are read as key, value pairs in order and sent form-encoded, with UTF-8
		// named in the content type.
		assertEquals("ok POST /p a=1&b=2 null application/x-www-form-urlencoded; charset=UTF-8",
				await(() -> HttpManager.getInstance().post(base + "p", callback, "a", "1", "b", "2")));
	}

	@Test
	public void postSendsPageOnlyWithTwoEntries() throws Exception {
		HttpManager http = HttpManager.getInstance();
		// A two-entry array is sent first as its key and value, ahead of the other pairs, while
		// the one-entry array below is dropped. The overload taking a plain string sends it as
		// page.
		assertEquals("ok POST /p n=2&a=1", await(() -> http.post(base + "p", callback, new String[] {"n", "2"}, "a", "1")).substring(0, 18));
		result[0] = null;
		assertEquals("ok POST /p a=1 ", await(() -> http.post(base + "p", callback, new String[] {"n"}, "a", "1")).substring(0, 15));
		result[0] = null;
		assertEquals("ok POST /p page=3&a=1 ", await(() -> http.post(base + "p", "3", callback, "a", "1")).substring(0, 22));
	}

	@Test
	public void postWithOddParameterCountFails() throws Exception {
		// A lone key cannot form a pair, and the test expects this to reach the failure callback.
		assertEquals("fail ", await(() -> HttpManager.getInstance().post(base + "p", callback, "a")).substring(0, 5));
	}

	@Test
	public void postNoKeySendsBodyTypeAndHeadersOnlyWhenAsked() throws Exception {
		HttpManager http = HttpManager.getInstance();
		// With true, the trailing name and value are sent as a request header. With false they are
		// not, so X-Token echoes as null.
		assertEquals("ok POST /j {\"k\":1} t application/json",
				await(() -> http.postNoKey(base + "j", callback, "{\"k\":1}", "application/json", true, "X-Token", "t")));
		result[0] = null;
		assertEquals("ok POST /j {} null text/plain",
				await(() -> http.postNoKey(base + "j", callback, "{}", "text/plain", false, "X-Token", "t")));
		result[0] = null;
		// The reply is decoded with the platform charset, as the client decodes it.
		assertEquals("ok POST /j " + new String("\u4e2d".getBytes(UTF_8)) + " null text/plain",
				await(() -> http.postNoKey(base + "j", callback, "\u4e2d", "text/plain", false)));
	}
}
