/*
 * Stand-in for the program's backend: one small HTTP server (the JDK's com.sun.net.httpserver and
 * Gson). Each part's endpoints live in their own class beside this one (IntegralApi, IntegralPayApi,
 * GoodsApi, PatrolApi), seeded from stubs/data/ and computing every answer from that data.
 * Start: mvn -q compile exec:java@server [-Dexec.args=PORT]; tests call StubServer.start(0).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

	public static final Gson GSON = new GsonBuilder().serializeNulls().create();

	/** One endpoint: computes the answer to a request. */
	public interface Route {
		Response handle(Request request) throws Exception;
	}

	public static class Request {
		public final String path;
		public final Map<String, String> query;
		public final byte[] bytes;

		Request(String path, Map<String, String> query, byte[] bytes) {
			this.path = path;
			this.query = query;
			this.bytes = bytes;
		}

		public String body() {
			return new String(bytes, StandardCharsets.UTF_8);
		}

		/** The JSON body; a {"requestDto": {...}} wrapper is taken off. */
		public JsonObject json() {
			String text = body().trim();
			if (text.isEmpty()) {
				return new JsonObject();
			}
			JsonObject object = JsonParser.parseString(text).getAsJsonObject();
			JsonElement inner = object.get("requestDto");
			return inner != null && inner.isJsonObject() ? inner.getAsJsonObject() : object;
		}
	}

	public static class Response {
		final int status;
		final String contentType;
		final byte[] body;

		public Response(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}

		public static Response json(Object value) {
			String text = value instanceof String ? (String) value : GSON.toJson(value);
			return new Response(200, "application/json;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
		}

		public static Response html(String page) {
			return new Response(200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
		}

		public static Response notFound() {
			return new Response(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private final HttpServer http;
	private final Map<String, Route> routes = new LinkedHashMap<String, Route>();

	private StubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newFixedThreadPool(4));
	}

	/** Starts the server with every part's endpoints; port 0 takes a free port. */
	public static StubServer start(int port) throws IOException {
		StubServer server = new StubServer(port);
		IntegralApi integral = new IntegralApi();
		integral.register(server);
		new IntegralPayApi(integral).register(server);
		new GoodsApi().register(server);
		new PatrolApi().register(server);
		server.http.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
		StubServer server = start(port);
		System.out.println("stand-in backend on " + server.getBaseUrl());
	}

	/** A path, or a prefix ending in "*". */
	public void route(String path, Route route) {
		routes.put(path, route);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	/** Reads a seed file of stubs/data/ as JSON. */
	public static JsonObject loadData(String name) {
		Path path = Paths.get("stubs", "data", name);
		try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException("seed data missing: " + path.toAbsolutePath(), e);
		}
	}

	private Route find(String path) {
		Route route = routes.get(path);
		if (route != null) {
			return route;
		}
		for (Map.Entry<String, Route> entry : routes.entrySet()) {
			String key = entry.getKey();
			if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))) {
				return entry.getValue();
			}
		}
		return null;
	}

	private void serve(HttpExchange exchange) throws IOException {
		Response response;
		try {
			String path = exchange.getRequestURI().getPath();
			Route route = find(path);
			if (route == null) {
				response = Response.notFound();
			} else {
				Request request = new Request(path,
						parseQuery(exchange.getRequestURI().getRawQuery()), readAll(exchange.getRequestBody()));
				response = route.handle(request);
			}
		} catch (Exception e) {
			e.printStackTrace();
			response = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		exchange.getResponseHeaders().set("Content-Type", response.contentType);
		exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(response.body);
		}
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new LinkedHashMap<String, String>();
		if (rawQuery == null || rawQuery.isEmpty()) {
			return query;
		}
		for (String pair : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return query;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
