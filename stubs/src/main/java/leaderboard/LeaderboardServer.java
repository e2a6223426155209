/*
 * Stand-in for the game's leaderboard server (a game's server is not rebuilt): a plain in-memory
 * HTTPS server on port 3006 with the paths the game calls. Its key is the JVM's default
 * (javax.net.ssl.keyStore, which the build makes).
 *   GET  /api/players       all players, [{_id, name, score}]
 *   GET  /api/players/{id}  [the player of that device], or [] when there is none
 *   POST /api/players       form IMEI, name, score: a new device is stored and answered with its
 *                           player; a known device is updated, {"message":"1"}; a name that
 *                           another device holds is refused, {"message":"0"}.
 */
package leaderboard;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import javax.net.ssl.SSLContext;

public final class LeaderboardServer {

    public static final int PORT = 3006;
    private static final String PLAYERS = "/api/players";

    private static HttpsServer server;
    /** Players by device id. */
    private static final Map<String, JSONObject> players = new LinkedHashMap<>();

    public static synchronized void start() throws IOException, NoSuchAlgorithmException {
        if (server == null) {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            server.createContext(PLAYERS, LeaderboardServer::handle);
            server.start();
        }
    }

    public static synchronized void clear() {
        players.clear();
    }

    /** Records a player's score, as a POST does. */
    public static synchronized String record(String device, String name, long score) throws JSONException {
        for (Map.Entry<String, JSONObject> other : players.entrySet()) {
            if (!other.getKey().equals(device) && other.getValue().getString("name").equals(name)) {
                return new JSONObject().put("message", "0").toString();
            }
        }
        JSONObject player = players.get(device);
        if (player == null) {
            player = new JSONObject().put("_id", "player-" + (players.size() + 1));
            players.put(device, player.put("name", name).put("score", score));
            return player.toString();
        }
        player.put("name", name).put("score", score);
        return new JSONObject().put("message", "1").toString();
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = null;
        try {
            if ("POST".equals(exchange.getRequestMethod()) && path.equals(PLAYERS)) {
                Map<String, String> form = new HashMap<>();
                Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
                for (String pair : (scanner.hasNext() ? scanner.next() : "").split("&")) {
                    String[] kv = pair.split("=", 2);
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                body = record(form.get("IMEI"), form.get("name"), Long.parseLong(form.get("score")));
            } else if (path.equals(PLAYERS)) {
                body = new JSONArray(players.values()).toString();
            } else if (path.startsWith(PLAYERS + "/")) {
                JSONObject player = players.get(path.substring(PLAYERS.length() + 1));
                body = (player == null ? new JSONArray() : new JSONArray().put(player)).toString();
            }
        } catch (RuntimeException | JSONException e) {
            body = null;
        }
        byte[] bytes = (body == null ? "{\"message\":\"bad request\"}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 400 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
