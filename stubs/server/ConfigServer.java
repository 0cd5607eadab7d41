// Stand-in for the app's config server (http://api.service.example/), which can't be had here.
// Run: java stubs/server/ConfigServer.java <port>   (binds 127.0.0.1)
// POST /api/v1/hello?pkg=…&cc=… answers with configs/<pkg>.json beside this file, {server} in it
// replaced by this server's address; an unknown package gets 404. GET /images/<name> serves the
// placeholder wallpapers in images/.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigServer {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String server = "http://127.0.0.1:" + port;
        Path dir = Paths.get(System.getProperty("jdk.launcher.sourcefile", "stubs/server/ConfigServer.java")).toAbsolutePath().getParent();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/v1/hello", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String pkg = null;
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("pkg=")) pkg = pair.substring(4);
            }
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            Path config = pkg == null ? null : dir.resolve("configs").resolve(pkg + ".json");
            if (!"POST".equals(exchange.getRequestMethod()) || config == null || !Files.isRegularFile(config)) {
                send(exchange, 404, "text/plain", "unknown package\n".getBytes(StandardCharsets.UTF_8));
            } else {
                String json = new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace("{server}", server);
                send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
            }
        });
        http.createContext("/images/", exchange -> {
            Path image = dir.resolve("images").resolve(exchange.getRequestURI().getPath().substring("/images/".length()));
            if (!Files.isRegularFile(image)) {
                send(exchange, 404, "text/plain", "no such image\n".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "image/png", Files.readAllBytes(image));
            }
        });
        http.start();
        System.out.println("Config server on " + server + ", serving " + dir);
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
