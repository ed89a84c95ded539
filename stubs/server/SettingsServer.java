package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the settings and upload server, which can't be had here: a JDK HTTP server on
 * 127.0.0.1 at a free port. It serves, at the path "/", the settings JSON that its starter gives it to
 * a GET, takes uploads (any other method) and keeps every request it gets; any other path is 404.
 */
public class SettingsServer {

    /** A request as the server got it; the body as bytes read in ISO-8859-1. */
    public static class Request {
        public final String method;
        public final String uri;
        public final Headers headers;
        public final String body;

        Request(String method, String uri, Headers headers, String body) {
            this.method = method;
            this.uri = uri;
            this.headers = headers;
            this.body = body;
        }
    }

    private final HttpServer http;
    private final String settingsJson;
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    public SettingsServer(String settingsJson) throws IOException {
        this.settingsJson = settingsJson;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The server's scheme, host and port, to give as protocolAndHostOverride or as the url. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public List<Request> requests() {
        return requests;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        requests.add(new Request(method, exchange.getRequestURI().toString(), exchange.getRequestHeaders(),
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1)));
        if (!"/".equals(exchange.getRequestURI().getPath())) {
            exchange.sendResponseHeaders(404, -1);
        } else if ("GET".equals(method)) {
            byte[] json = settingsJson.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
        } else {
            exchange.sendResponseHeaders(200, -1);
        }
        exchange.close();
    }
}
