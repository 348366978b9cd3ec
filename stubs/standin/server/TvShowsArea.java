/*
 * Answers the TV-shows routes from the "tvshows" part of the seed data, copying each matching show
 * and stripping its seasons, videos and category before it is returned; only the play link checks
 * a bearer token, against the tokens that /oauth/token has issued and kept in a set shared across
 * calls.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * The TV-shows API (com.dordevex): client tokens from oauth/token, the shows home (popular,
 * trending, categories), banners, a category's shows page by page, search, the videos of a show
 * (by season or as one playlist) and a video's play link, which needs the client token.
 */
public class TvShowsArea implements Area {

    private final Set<String> tokens = new HashSet<>();

    @Override
    public void register(StandInServer server) {
        server.on("POST", "/oauth/token", this::token);
        server.on("GET", "/api/v1/tvshows/nettvgo/all", this::home);
        server.on("GET", "/api/v1/tvshows/banners", this::banners);
        server.on("GET", "/api/v1/tvshows/search", this::search);
        server.on("GET", "/api/v1/tvshows/{id}/nettvgo/category", this::category);
        server.on("GET", "/api/v1/tvshows/{id}/videos", this::videos);
        server.on("GET", "/api/v1/videos/{id}/playable", this::playable);
    }

    private static JsonObject tv(Call call) {
        return call.state().seed().getAsJsonObject("tvshows");
    }

    /** The show as the app's Tvshow reads it (without its seasons and videos). */
    private static JsonObject show(Call call, JsonObject s) {
        JsonObject out = call.resolve(s).getAsJsonObject();
        out.remove("seasons");
        out.remove("videos");
        out.remove("category_id");
        return out;
    }

    private static JsonArray shows(Call call, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : tv(call).getAsJsonArray("shows")) {
            JsonObject s = e.getAsJsonObject();
            if (field == null || s.get(field).getAsString().equals(value)) {
                out.add(show(call, s));
            }
        }
        return out;
    }

    /** POST oauth/token (client_id, client_secret, grant_type): a bearer token for a known client. */
    private void token(Call call) throws IOException {
        for (JsonElement e : tv(call).getAsJsonArray("clients")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("client_id").getAsString().equals(call.param("client_id"))
                    && c.get("client_secret").getAsString().equals(call.param("client_secret"))
                    && c.get("grant_type").getAsString().equals(call.param("grant_type"))) {
                String token = call.state().hex(16);
                synchronized (tokens) {
                    // A token stays valid for as long as this object lives, although the reply
                    // reports expires_in of 86400 seconds; under OAuth 2.0, expires_in gives the
                    // token's lifetime, after which a server stops accepting it.
                    tokens.add(token);
                }
                JsonObject out = new JsonObject();
                out.addProperty("token_type", "Bearer");
                out.addProperty("access_token", token);
                out.addProperty("expires_in", 86400);
                call.ok(out);
                return;
            }
        }
        call.fail(401, "Client authentication failed.");
    }

    private boolean authorized(Call call) throws IOException {
        synchronized (tokens) {
            if (tokens.contains(call.token())) {
                return true;
            }
        }
        call.fail(401, "Unauthenticated.");
        return false;
    }

    /**
     * GET tvshows/nettvgo/all: popular and trending shows, and every category with the first page
     * of its shows (the app's view-all screen goes on from page 2).
     */
    private void home(Call call) throws IOException {
        JsonObject data = new JsonObject();
        data.add("popular", shows(call, "popular", "true"));
        data.add("trending", shows(call, "trending", "true"));
        JsonArray categories = new JsonArray();
        for (JsonElement e : tv(call).getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.add("tvshows", StandInServer.page(shows(call, "category_id", c.get("id").getAsString()), 1,
                    tv(call).get("per_page").getAsInt()));
            categories.add(c);
        }
        data.add("categories", categories);
        JsonObject out = new JsonObject();
        out.add("data", data);
        call.ok(out);
    }

    /** GET tvshows/banners: the banners, each with the show it opens. */
    private void banners(Call call) throws IOException {
        JsonArray data = new JsonArray();
        for (JsonElement e : tv(call).getAsJsonArray("banners")) {
            JsonObject b = call.resolve(e).getAsJsonObject();
            if (b.has("tvshow_id")) {
                JsonArray s = shows(call, "id", b.remove("tvshow_id").getAsString());
                b.add("tvshows", s.size() > 0 ? s.get(0) : null);
            }
            data.add(b);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        call.ok(out);
    }

    /** GET tvshows/search?search=: the shows whose name contains the text, ignoring case; 404 when none does. */
    private void search(Call call) throws IOException {
        String text = call.param("search") == null ? "" : call.param("search").toLowerCase();
        JsonArray data = new JsonArray();
        for (JsonElement e : shows(call, null, null)) {
            if (e.getAsJsonObject().get("name").getAsString().toLowerCase().contains(text)) {
                data.add(e);
            }
        }
        if (data.size() == 0) {
            call.fail(404, "Tvshow not found.");
            return;
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        call.ok(out);
    }

    /** GET tvshows/{id}/nettvgo/category?page=: one page of a category's shows, with links and meta. */
    private void category(Call call) throws IOException {
        JsonArray all = shows(call, "category_id", call.pathParam("id"));
        int perPage = tv(call).get("per_page").getAsInt();
        int page = call.intParam("page", 1);
        int last = StandInServer.pages(all, perPage);
        if (all.size() == 0 || page < 1 || page > last) {
            call.fail(404, "Not Found");
            return;
        }
        String link = call.base() + call.path() + "?page=";
        JsonObject links = new JsonObject();
        links.addProperty("first", link + 1);
        links.addProperty("last", link + last);
        links.addProperty("prev", page > 1 ? link + (page - 1) : null);
        links.addProperty("next", page < last ? link + (page + 1) : null);
        JsonObject meta = new JsonObject();
        meta.addProperty("current_page", page);
        meta.addProperty("from", (page - 1) * perPage + 1);
        meta.addProperty("last_page", last);
        meta.addProperty("path", call.base() + call.path());
        meta.addProperty("per_page", perPage);
        meta.addProperty("to", Math.min(page * perPage, all.size()));
        meta.addProperty("total", all.size());
        JsonObject out = new JsonObject();
        out.add("data", StandInServer.page(all, page, perPage));
        out.add("links", links);
        out.add("meta", meta);
        call.ok(out);
    }

    /** GET tvshows/{id}/videos: a show's seasons with their videos, a playlist's videos, or none for a single video. */
    private void videos(Call call) throws IOException {
        for (JsonElement e : tv(call).getAsJsonArray("shows")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("id").getAsString().equals(call.pathParam("id"))) {
                JsonObject out = new JsonObject();
                out.add("data", call.resolve(s.has("seasons") ? s.get("seasons") : s.has("videos") ? s.get("videos") : new JsonArray()));
                call.ok(out);
                return;
            }
        }
        call.fail(404, "Not Found");
    }

    /** GET videos/{id}/playable: the stream of a video (a single-video show is its own); needs the client token. */
    private void playable(Call call) throws IOException {
        if (!authorized(call)) {
            return;
        }
        String id = call.pathParam("id");
        for (JsonElement e : tv(call).getAsJsonArray("shows")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray videos = new JsonArray();
            if (!s.has("videos") && !s.has("seasons")) {
                videos.add(s);
            }
            if (s.has("videos")) {
                videos.addAll(s.getAsJsonArray("videos"));
            }
            if (s.has("seasons")) {
                for (JsonElement season : s.getAsJsonArray("seasons")) {
                    videos.addAll(season.getAsJsonObject().getAsJsonArray("videos"));
                }
            }
            for (JsonElement v : videos) {
                if (v.getAsJsonObject().get("id").getAsString().equals(id)) {
                    JsonObject out = new JsonObject();
                    out.addProperty("url", call.base() + "/streams/video-" + id + "/index.m3u8");
                    out.addProperty("server_type", "hls");
                    call.ok(out);
                    return;
                }
            }
        }
        call.fail(404, "Not Found");
    }
}
