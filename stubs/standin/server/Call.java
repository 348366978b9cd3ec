package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in server and its answer: query, form and JSON parameters, path
 * parameters, the caller's token, and JSON answers in the shapes the app's data models read
 * (errors as {"error": text} with the same text in the "message" and "error" headers).
 */
public class Call {

    private final StandInServer server;
    private final HttpExchange exchange;
    private final Map<String, String> pathParams;
    private final Map<String, List<String>> query;
    private Map<String, List<String>> form;
    private String body;
    private boolean answered;

    Call(StandInServer server, HttpExchange exchange, Map<String, String> pathParams) {
        this.server = server;
        this.exchange = exchange;
        this.pathParams = pathParams;
        this.query = parse(exchange.getRequestURI().getRawQuery());
    }

    public StandInServer server() {
        return server;
    }

    public State state() {
        return server.state();
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public String path() {
        return exchange.getRequestURI().getPath();
    }

    /** "http://host:port" as the caller reached this server, for links in answers. */
    public String base() {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + server.port());
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /** A parameter from the form body, the query or a JSON body, in that order; null if absent. */
    public String param(String name) {
        List<String> values = params(name);
        if (!values.isEmpty()) {
            return values.get(0);
        }
        JsonObject json = jsonOrNull();
        if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
            JsonElement e = json.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    /** Every value of a form or query parameter (e.g. "source[]"). */
    public List<String> params(String name) {
        List<String> values = new ArrayList<>(form().getOrDefault(name, Collections.emptyList()));
        values.addAll(query.getOrDefault(name, Collections.emptyList()));
        return values;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public String body() {
        if (body == null) {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                body = new String(out.toByteArray(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                body = "";
            }
        }
        return body;
    }

    /** The body as a JSON object, or null when it is not one. */
    public JsonObject jsonOrNull() {
        String type = header("Content-Type");
        if (type == null || !type.contains("json") || body().trim().isEmpty()) {
            return null;
        }
        try {
            JsonElement e = JsonParser.parseString(body());
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Map<String, List<String>> form() {
        if (form == null) {
            String type = header("Content-Type");
            form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? parse(body()) : Collections.emptyMap();
        }
        return form;
    }

    /** The token of the Authorization header ("Bearer <token>"), or null. */
    public String token() {
        String auth = header("Authorization");
        if (auth == null) {
            return null;
        }
        return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth.trim();
    }

    /** The user whose token came in the Authorization header, or null. */
    public JsonObject user() {
        String token = token();
        return token == null ? null : state().userForToken(token);
    }

    /** The caller's user; answers 401 and gives null when the token is missing or unknown. */
    public JsonObject requireUser() throws IOException {
        JsonObject user = user();
        if (user == null) {
            fail(401, "Unauthenticated.");
        }
        return user;
    }

    /** True when the OTP is the one last sent for the key (it is used up then); else answers 422 and gives false. */
    public boolean requireOtp(String key, String otp) throws IOException {
        if (state().checkOtp(key, otp)) {
            return true;
        }
        fail(422, "The code is invalid or has expired.");
        return false;
    }

    /** True when the "api-key" header is the app's key; else answers 401 and gives false. */
    public boolean requireApiKey() throws IOException {
        if (state().apiKey().equals(header("api-key"))) {
            return true;
        }
        fail(401, "Invalid api key.");
        return false;
    }

    /**
     * A copy of seed data with every "{base}" in its strings replaced by {@link #base()}, so that
     * links in the seed (logos, EPG, streams, next pages) point back at this server.
     */
    public JsonElement resolve(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return e;
        }
        return JsonParser.parseString(e.toString().replace("{base}", base()));
    }

    public void addHeader(String name, String value) {
        exchange.getResponseHeaders().add(name, value);
    }

    public void ok(JsonElement json) throws IOException {
        reply(200, json);
    }

    public void reply(int code, JsonElement json) throws IOException {
        send(code, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** An error answer: {"error": text, "message": text}, with "message" and "error" headers. */
    public void fail(int code, String text) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("error", text);
        json.addProperty("message", text);
        addHeader("message", text);
        addHeader("error", text);
        reply(code, json);
    }

    public void send(int code, String contentType, byte[] bytes) throws IOException {
        if (answered) {
            return;
        }
        answered = true;
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        server.log(method() + " " + exchange.getRequestURI() + " -> " + code);
    }

    boolean answered() {
        return answered;
    }

    static Map<String, List<String>> parse(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
