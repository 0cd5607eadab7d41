/*
 * Offers shared helpers for the tests. startServer runs an in-process HTTP server on a free
 * loopback port that serves files under stubs/server by request path and answers the config path
 * with the stored config JSON. The last config request's query and Cookie header are kept in
 * static fields for tests to check after the app has called. idleUntil steps the main looper until
 * a condition holds, and snackbarText reads the newest snackbar.
 */
package com.belvito.wallpapers;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: a local server in the config server's place, and the main looper's idling. */
final class Harness {
    static HttpServer server;
    /**
     * These are volatile because the server thread writes them and the test thread reads them.
     */
    static volatile String query;
    static volatile String cookie;

    /**
     * Starts a server on a free port that answers the config request with the stub server's data
     * for this package and serves its images; returns its address.
     */
    static String startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back on the next line.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The path is relative to the working directory, so "/images/red.png" maps to
            // stubs/server/images/red.png.
            Path file = Paths.get("stubs/server" + path);
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            if (path.equals("/api/v1/hello")) {
                query = exchange.getRequestURI().getQuery();
                cookie = exchange.getRequestHeaders().getFirst("Cookie");
                // {server} is replaced so that image URLs in the config point back at this
                // server's port.
                body = new String(Files.readAllBytes(Paths.get("stubs/server/configs/com.belvito.wallpapers.json")), UTF_8)
                        .replace("{server}", address).getBytes(UTF_8);
            }
            // A response length of 0 makes HttpServer send a chunked body of any size, which is
            // how the "not found" text still goes out.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? 0 : body.length);
            exchange.getResponseBody().write(body == null ? "not found".getBytes(UTF_8) : body);
            exchange.close();
        });
        server.start();
        return address;
    }

    static void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Runs the main looper, with its clock going on, until done holds or about five seconds pass. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        boolean holds = done.getAsBoolean();
        // 500 rounds of 10 ms of looper clock plus 10 ms of real sleep come to about five seconds.
        // The sleep lets background threads, such as network requests, make progress.
        for (int i = 0; i < 500 && !holds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            holds = done.getAsBoolean();
        }
        assertTrue(holds);
    }

    /** The text of the snackbar shown last, or null. */
    static String snackbarText(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Snackbars add themselves as the last child of the content view. If that child has no
        // snackbar text view, the result is null.
        TextView text = content.getChildAt(content.getChildCount() - 1).findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
