// Stand-in for the app's web pages and images (see StubServer): every page a WebView loads
// (exercise.html, platformdata.html, safe.html, the redpacket, invitation and agreement pages, ...)
// is a plain placeholder page saying what it is; every image is a plain placeholder PNG.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;

import stubserver.StubServer.Req;

/**
 * Images by extension get a 64x64 placeholder PNG; archives, .json and /service/ or /papi/ paths
 * get a 404 JSON envelope with status 0; anything else gets an HTML placeholder naming the escaped
 * host and path.
 */
final class Web {
	/** An answer sent as is, outside the JSON envelope. */
	static final class Raw {
		final String type;
		final byte[] body;

		Raw(String type, byte[] body) { this.type = type; this.body = body; }

		Raw(String type, String text) { this(type, text.getBytes(StandardCharsets.UTF_8)); }
	}

	static void send(HttpExchange ex, Raw raw) throws IOException { StubServer.send(ex, 200, raw.type, raw.body); }

	static void serve(HttpExchange ex, Req r) throws IOException {
		String p = r.path.toLowerCase();
		if (p.matches(".*\\.(png|jpg|jpeg|gif|webp)$")) {
			send(ex, new Raw("image/png", Png.placeholder(64, 64)));
		} else if (p.endsWith(".zip") || p.endsWith(".apk") || p.startsWith("/service/") || p.startsWith("/papi/") || p.endsWith(".json")) {
			StubServer.log(r.method + " " + r.host + r.path + " -> 404");
			StubServer.send(ex, 404, "application/json;charset=UTF-8",
					Json.write(Json.obj("status", 0, "message", "no such path: " + r.path, "data", "")).getBytes(StandardCharsets.UTF_8));
		} else {
			String what = escape(r.host + r.path);
			String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
					+ "<title>" + what + "</title></head><body><h1>Placeholder page</h1><p>This page stands in for <b>" + what
					+ "</b>, a web page of the app's server, which can't be had here.</p>"
					+ (r.query.isEmpty() ? "" : "<p>Query: " + escape(r.query.toString()) + "</p>") + "</body></html>";
			StubServer.log(r.method + " " + r.host + r.path + " -> placeholder page");
			send(ex, new Raw("text/html;charset=UTF-8", html));
		}
	}

	private static String escape(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
}
