// Stand-in for the job-search web service: the HTTP server (POST /MobileV2/MobileService.svc/<Operation>, GET /ip, banner images).

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;

/**
 * Each request body is the bare XML element of the operation; the answer is a JSON object holding
 * the operation's result under "<Operation>Result". Operations come from the area classes below,
 * each an Operations subclass; an area whose class is not there yet is skipped.
 */
public class ServiceStandIn {
	static final String[] AREAS = {"AccountOperations", "LookupOperations", "AdSearchOperations", "AdOperations",
			"CvOperations", "MessageOperations", "SettingsOperations", "PhotoOperations"};

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
		System.out.println("Service stand-in at http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Serves on 127.0.0.1 (port 0: a free port) with the seed of stubs/service, found from the project root or from stubs/service itself. */
	public static HttpServer start(int port) throws IOException {
		Path seed = Paths.get("stubs", "service", "seed.json");
		return start(port, Files.exists(seed) ? seed : Paths.get("seed.json"));
	}

	public static HttpServer start(int port, Path seed) throws IOException {
		Store store = Store.load(seed);
		Map<String, Operations.Handler> handlers = new HashMap<>();
		for (String area : AREAS) {
			Operations operations;
			try {
				operations = (Operations) Class.forName(area).getDeclaredConstructor().newInstance();
			} catch (ClassNotFoundException e) {
				continue;
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(area, e);
			}
			operations.register(handlers, store);
		}

		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/MobileV2/MobileService.svc/", exchange -> call(exchange, handlers, store));
		server.createContext("/ip", ServiceStandIn::ip);
		server.createContext("/StaticFiles/Mobile/Banner/", exchange -> banner(exchange, seed.resolveSibling("banners")));
		// The seed's banner images are paths on the stand-in, so GetBannerList answers them at its own address.
		for (Store.Banner banner : store.banners)
			banner.ImageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + banner.ImageUrl;
		server.start();
		return server;
	}

	private static void call(HttpExchange exchange, Map<String, Operations.Handler> handlers, Store store) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String operation = path.substring(path.lastIndexOf('/') + 1);
		byte[] body = read(exchange.getRequestBody());
		Operations.Handler handler = handlers.get(operation);
		JsonObject answer = new JsonObject();
		if (handler == null) {
			answer.addProperty("Message", "Unknown operation: " + operation);
			send(exchange, 404, "application/json", store.gson.toJson(answer));
			return;
		}
		try {
			Element root = body.length == 0 ? null : DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(body)).getDocumentElement();
			answer.add(operation + "Result", store.gson.toJsonTree(handler.handle(root)));
			send(exchange, 200, "application/json", store.gson.toJson(answer));
		} catch (Exception e) {
			e.printStackTrace();
			answer.addProperty("Message", operation + ": " + e);
			send(exchange, 500, "application/json", store.gson.toJson(answer));
		}
	}

	/** The caller's address as plain text, whatever the method and body. */
	private static void ip(HttpExchange exchange) throws IOException {
		read(exchange.getRequestBody());
		send(exchange, 200, "text/plain", exchange.getRemoteAddress().getAddress().getHostAddress());
	}

	/** A file of the banners folder beside the seed, by the name the address ends with (the sizes the app loads). */
	private static void banner(HttpExchange exchange, Path folder) throws IOException {
		read(exchange.getRequestBody());
		String path = exchange.getRequestURI().getPath();
		Path file = folder.resolve(path.substring(path.lastIndexOf('/') + 1));
		if (Files.isRegularFile(file))
			send(exchange, 200, "image/jpeg", Files.readAllBytes(file));
		else
			send(exchange, 404, "text/plain", "No banner image: " + path);
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int count; (count = in.read(buffer)) != -1; )
			bytes.write(buffer, 0, count);
		return bytes.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
		send(exchange, status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
