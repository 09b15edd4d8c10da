/*
 * Stand-in for the SDK's backend server and the game's order server (neither can be had here): a
 * small working HTTP server on 127.0.0.1 that keeps its data in memory. It takes the SDK's form
 * POST (service, appid, data, lang, sign), refuses a request whose sign is not the one SignUtils
 * makes with the game's channel id, and answers {"state":{"code":..,"msg":..},"data":..}, code 1
 * for success. Its games, settings, notices and FAQs come from sdk-server.json beside it.
 * Start: java -cp <test class path> stubs.SdkServer [port]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkServer {

    /** One service of the API: answers a checked request with the answer's data (or a failure). */
    public interface Service {
        Object handle(Request request) throws Exception;
    }

    /** A failure answer: its code and msg go into the state. */
    public static final class Failure extends Exception {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final class Request {
        public final String service;
        public final Map<String, String> params;
        public final JSONObject data;

        Request(String service, Map<String, String> params, JSONObject data) {
            this.service = service;
            this.params = params;
            this.data = data;
        }
    }

    public final JSONObject config;
    public final Map<String, Service> services = new HashMap<>();
    /** Visitor accounts by udid. */
    public final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
    private final HttpServer http;

    private SdkServer(int port) throws Exception {
        InputStream in = SdkServer.class.getResourceAsStream("sdk-server.json");
        config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/api", this::api);
        services.put("sdk.game.setting", request -> {
            JSONObject settings = new JSONObject(config.getJSONObject("settings").toString());
            return settings.put("lang", request.data.optString("lang"));
        });
        services.put("sdk.user.visitorLogin", this::visitorLogin);
        PayServices.register(this, http);
        FeedbackServices.register(this);
        OrderServer.register(http);
    }

    public static SdkServer start(int port) throws Exception {
        SdkServer server = new SdkServer(port);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        SdkServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("SDK server stand-in at " + server.url() + "/api, order server at " + server.url() + "/createOrder");
    }

    private Object visitorLogin(Request request) throws Exception {
        String udid = request.data.optString("udid");
        if (udid.isEmpty()) {
            throw new Failure(0, "udid missing");
        }
        JSONObject account = accounts.get(udid);
        boolean known = account != null;
        if (!known) {
            String uid = String.valueOf(100000 + accounts.size() + 1);
            account = new JSONObject().put("uid", uid).put("nickname", "Visitor" + uid);
            accounts.put(udid, account);
        }
        account.put("sid", java.util.UUID.randomUUID().toString());
        return new JSONObject(account.toString())
                .put("isNewRegisterForGame", known ? 0 : 1)
                .put("isOldUserForPlatform", known ? 1 : 0);
    }

    /** The signed-in account of a request's uid, or a failure. */
    public JSONObject account(String uid) throws Failure {
        for (JSONObject account : accounts.values()) {
            if (account.optString("uid").equals(uid)) {
                return account;
            }
        }
        throw new Failure(0, "unknown user");
    }

    private void api(HttpExchange exchange) throws IOException {
        reply(exchange, 200, "application/json", answer(exchange).toString());
    }

    private JSONObject answer(HttpExchange exchange) throws IOException {
        Map<String, Object> state = new HashMap<>();
        JSONObject answer = new JSONObject();
        try {
            Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String service = params.getOrDefault("service", "");
            JSONObject data = new JSONObject(params.getOrDefault("data", "{}"));
            String secret = config.getJSONObject("games").optString(params.getOrDefault("appid", ""), null);
            if (secret == null) {
                throw new Failure(0, "unknown appid");
            }
            if (!signed(service, params.get("appid"), secret, params.getOrDefault("data", "{}"), data, params.get("sign"))) {
                throw new Failure(0, "bad sign");
            }
            Service handler = services.get(service);
            if (handler == null) {
                throw new Failure(0, "unknown service " + service);
            }
            answer.put("data", handler.handle(new Request(service, params, data)));
            state.put("code", 1);
            state.put("msg", "ok");
        } catch (Failure e) {
            state.put("code", e.code);
            state.put("msg", e.getMessage());
        } catch (Exception e) {
            state.put("code", 0);
            state.put("msg", String.valueOf(e));
        }
        try {
            return answer.put("state", new JSONObject(state));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /** The new form over the data as signed (raw, or URL-decoded as getPayState sends it), or the old form. */
    private static boolean signed(String service, String appid, String secret, String dataText, JSONObject data, String sign) throws Exception {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = data.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        StringBuilder raw = new StringBuilder();
        StringBuilder decoded = new StringBuilder();
        for (String key : keys) {
            String separator = raw.length() > 0 ? "&" : "";
            raw.append(separator).append(key).append('=').append(data.optString(key));
            decoded.append(separator).append(key).append('=').append(URLDecoder.decode(data.optString(key), "UTF-8"));
        }
        return md5(service + appid + raw + secret).equals(sign)
                || md5(service + appid + decoded + secret).equals(sign)
                || md5(service + appid + dataText + secret).equals(sign);
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static Map<String, String> form(String body) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
