package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the servers the app talks to and that can't be had here: the app's own API (every
 * *ApiInterface, under /api/v1/ .. /api/v5/ and /api/v1/ntv/), the TV-shows API, the news API and
 * the NITV ad server. One small HTTP server on loopback, seeded from seed.json beside this file,
 * that does the work of the real ones: logins check passwords and OTPs, tokens are issued and
 * required, purchases debit the balance, searches filter, pages page.
 *
 * <p>Start it with {@code new StandInServer().start(0)} (0 = a free port), point the app at it
 * with {@code LinkConfig.setHost(server.url())}, stop it with {@link #stop()}. Run standalone:
 * {@code main [port]}. Endpoint groups are the {@link Area}s listed in {@link #areas()}.
 */
public class StandInServer {

    /** The endpoint groups, one class each; add a new area here. */
    static Area[] areas() {
        return new Area[]{new StartArea(), new ContentArea(), new MoviesArea(), new TvShowsArea(), new NewsArea(), new OperatorArea(), new AccountsArea(), new NotifyArea(), new TopUpArea(),
                new BuyArea()};
    }

    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private State state;

    /** Loads the seed, registers every area and listens on 127.0.0.1 (port 0 = a free port). */
    public StandInServer start(int port) throws IOException {
        state = new State(this, State.loadSeed());
        routes.clear();
        for (Area area : areas()) {
            area.register(this);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        http.start();
        log("stand-in server listening on " + url());
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
            log("stand-in server stopped");
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port": the value for the app's host setting. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public State state() {
        return state;
    }

    /** Writes a line to the server's log (standard output), e.g. each OTP it "sends". */
    public void log(String line) {
        log.add(line);
        System.out.println("[stand-in] " + line);
    }

    /** Everything logged so far, oldest first. */
    public List<String> logLines() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /**
     * Registers a handler. The pattern is a path such as "/api/v1/movies/{movie_id}/playable";
     * a "{name}" segment matches one path segment, read with {@link Call#pathParam}.
     */
    public void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Call call = null;
        try {
            for (Route route : routes) {
                Map<String, String> params = route.match(exchange.getRequestMethod(), path);
                if (params != null) {
                    call = new Call(this, exchange, params);
                    route.handler.handle(call);
                    if (!call.answered()) {
                        call.fail(500, "Internal server error");
                    }
                    return;
                }
            }
            call = new Call(this, exchange, Collections.emptyMap());
            call.fail(404, "Not Found");
        } catch (Exception e) {
            log("error in " + path + ": " + e);
            if (call == null) {
                call = new Call(this, exchange, Collections.emptyMap());
            }
            call.fail(500, "Internal server error");
        } finally {
            exchange.close();
        }
    }

    /** Items of one page (1-based) of a list. */
    public static JsonArray page(JsonArray all, int page, int perPage) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * perPage); i < all.size() && i < page * perPage; i++) {
            out.add(all.get(i).deepCopy());
        }
        return out;
    }

    /** Number of pages of a list, at least 1. */
    public static int pages(JsonArray all, int perPage) {
        return Math.max(1, (all.size() + perPage - 1) / perPage);
    }

    /**
     * One page of a list in the section shape DatumHome reads (name, slug, items and the paging
     * fields), the seed's home per_page items a page; link is the pages' address before the page
     * number (e.g. ".../section/SLUG?page=").
     */
    public static JsonObject listPage(Call call, String name, String slug, JsonArray all, int page, String link) {
        int perPage = call.state().seed().getAsJsonObject("home").get("per_page").getAsInt();
        int pages = pages(all, perPage);
        JsonObject out = new JsonObject();
        out.addProperty("name", name);
        out.addProperty("slug", slug);
        out.add("items", ContentArea.withoutPaidStreams(call.resolve(page(all, page, perPage)).getAsJsonArray()));
        out.addProperty("total_items", all.size());
        out.addProperty("total_page", pages);
        out.addProperty("per_page_items", perPage);
        out.addProperty("current_page", page);
        out.addProperty("next_page_url", page < pages ? link + (page + 1) : null);
        out.addProperty("prev_page_url", page > 1 ? link + (page - 1) : null);
        return out;
    }

    /** Runs the server until the process ends: {@code main [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String requestMethod, String path) {
            String[] segs = path.split("/");
            if (!method.equalsIgnoreCase(requestMethod) || segs.length != parts.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                } else if (!parts[i].equals(segs[i])) {
                    return null;
                }
            }
            return params;
        }
    }
}
