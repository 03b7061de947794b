/*
 * Stand-in (stubs/) for the remote admin panel that serves the promotion catalog, which can't be
 * had here. Start: java stubs/catalog/CatalogServer.java PORT CATALOG IMAGES
 * GET /Adminpanel/CategoryJson.php?adz answers with the JSON array in the CATALOG file and
 * GET /Adminpanel/image/NAME with the file NAME of the IMAGES folder, whatever host the request
 * names; anything else is 404. The app reaches it through the JVM's http.proxyHost/http.proxyPort.
 */
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class CatalogServer {
    private static final String IMAGE_PATH = "/Adminpanel/image/";

    public static HttpServer start(int port, final Path catalog, final Path images) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                URI uri = exchange.getRequestURI();
                String path = uri.getPath();
                Path file = null;
                String type = null;
                if (exchange.getRequestMethod().equals("GET")) {
                    if (path.equals("/Adminpanel/CategoryJson.php") && "adz".equals(uri.getRawQuery())) {
                        file = catalog;
                        type = "application/json; charset=utf-8";
                    } else if (path.startsWith(IMAGE_PATH) && path.indexOf('/', IMAGE_PATH.length()) < 0) {
                        file = images.resolve(path.substring(IMAGE_PATH.length()));
                        type = "image/png";
                    }
                }
                if (file == null || !Files.isRegularFile(file)) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    byte[] body = Files.readAllBytes(file);
                    exchange.getResponseHeaders().set("Content-Type", type);
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]), Paths.get(args[2]));
        System.out.println("Catalog server on port " + args[0]);
    }
}
