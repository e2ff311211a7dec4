package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Plain stand-in for the mini-game SDK's server, which is not rebuilt: it answers the four paths
 * the SDK's account and game-data code calls, in the resp_common envelope (ret 0 on success).
 * Each tourist login makes an account with its own token, each refresh gives a new token, and
 * the games and tabs come from games.json beside this file.
 *
 * Run it as a program with {@code java gameserver.GameServer PORT}, or start it inside a test JVM
 * with {@link #start(int)}.
 */
public final class GameServer {

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject games;
    private final Map<String, Long> tokens = new HashMap<>();
    private long lastUid = 10_000;
    /** How many requests each path got; tests read it. */
    public final Map<String, Integer> hits = new HashMap<>();

    private GameServer(int port) throws IOException {
        try (InputStream in = GameServer.class.getResourceAsStream("games.json")) {
            games = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static GameServer start(int port) throws IOException {
        GameServer gameServer = new GameServer(port);
        gameServer.server.start();
        return gameServer;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("game server stand-in on port " + args[0]);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body;
        try {
            body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        Map<String, Object> answer;
        synchronized (this) {
            hits.merge(path, 1, Integer::sum);
            answer = answer(path, body);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, Object> common(int ret, String msg) {
        Map<String, Object> common = new LinkedHashMap<>();
        common.put("ret", ret);
        common.put("msg", msg);
        common.put("request_id", UUID.randomUUID().toString());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resp_common", common);
        return answer;
    }

    private Map<String, Object> answer(String path, JsonObject body) {
        Map<String, Object> answer = common(0, "ok");
        switch (path) {
            case "/xyx_sdk/user/tourist_login": {
                String token = UUID.randomUUID().toString();
                tokens.put(token, ++lastUid);
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("token", token);
                user.put("uid", lastUid);
                answer.put("userInfo", user);
                return answer;
            }
            case "/xyx_sdk/user/refresh_token": {
                Long uid = body.has("token") ? tokens.remove(body.get("token").getAsString()) : null;
                if (uid == null) {
                    return common(2, "unknown token");
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, uid);
                answer.put("refreshToken", token);
                return answer;
            }
            case "/xyx_sdk/config/get_game_info":
                answer.put("data", games.get("info"));
                return answer;
            case "/xyx_sdk/config/get_classify_tabs":
                answer.put("data", games.get("tabs"));
                return answer;
            default:
                return null;
        }
    }
}
