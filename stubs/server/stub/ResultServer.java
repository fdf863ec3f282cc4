// Stand-in for the results server that the app fetches new draws from. It serves the draws and the
// next draw date held in stubs/server/results.json on GET /results?nextDraw=<n>.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads results.json once, when start runs, so later edits go unseen; each request returns every
 * draw numbered at least nextDraw, or all draws when that parameter is absent, and the server
 * listens only on 127.0.0.1.
 */
public class ResultServer {
    private final HttpServer server;

    private ResultServer(HttpServer server) {
        this.server = server;
    }

    public static ResultServer start(int port) throws IOException {
        final JsonObject data = JsonParser.parseString(new String(
                Files.readAllBytes(Paths.get("stubs/server/results.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/results", exchange -> {
            int nextDraw = 0;
            String query = exchange.getRequestURI().getQuery();
            if (query != null) {
                for (String param : query.split("&")) {
                    if (param.startsWith("nextDraw=")) {
                        nextDraw = Integer.parseInt(param.substring("nextDraw=".length()));
                    }
                }
            }
            JsonArray results = new JsonArray();
            for (JsonElement draw : data.getAsJsonArray("draws")) {
                if (draw.getAsJsonObject().get("number").getAsInt() >= nextDraw) {
                    results.add(draw);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("nextDrawDate", data.get("nextDrawDate"));
            answer.add("results", results);
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new ResultServer(server);
    }

    public void stop() {
        server.stop(0);
    }
}
