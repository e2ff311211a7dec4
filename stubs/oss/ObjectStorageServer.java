package oss;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the object storage the avatar is uploaded to: a small HTTP server on this machine
 * that keeps each object PUT to /NAME in memory and gives it back on GET /NAME (404 if absent).
 *
 * Run it as a program with {@code java oss.ObjectStorageServer PORT}, or start it inside a test
 * JVM with {@link #start(int)}.
 */
public final class ObjectStorageServer {

    private final HttpServer server;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private ObjectStorageServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static ObjectStorageServer start(int port) throws IOException {
        ObjectStorageServer storage = new ObjectStorageServer(port);
        storage.server.start();
        return storage;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("object storage stand-in on port " + args[0]);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] out = new byte[0];
        int status = 200;
        if ("PUT".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                objects.put(name, in.readAllBytes());
            }
        } else if (objects.containsKey(name)) {
            out = objects.get(name);
        } else {
            status = 404;
        }
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
