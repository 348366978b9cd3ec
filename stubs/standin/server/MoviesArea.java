package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * The movie endpoints of the app's API: the movies home (premium, recently added, categories),
 * banners, a category page by page, search, one movie's details and the stream of a movie, which a
 * paid movie gives only to a user who bought it. A movie asked for as "home/detail?type=movie" (or
 * "vod") is answered by ContentArea, which serves that path for channels too.
 */
public class MoviesArea implements Area {

    @Override
    public void register(StandInServer server) {
        server.on("GET", "/api/v1/movies", this::home);
        server.on("GET", "/api/v1/banners", this::banners);
        server.on("GET", "/api/v4/movies/all/category", this::category);
        server.on("GET", "/api/v4/movies/all/search", this::search);
        server.on("GET", "/api/v1/ntv/movies/all", this::all);
        server.on("GET", "/api/v3/users/categories/movie", this::category);
        server.on("GET", "/api/v1/ntv/movie/detail/{id}", this::detail);
        server.on("GET", "/api/v1/movies/{id}/playable", this::playable);
        server.on("GET", "/api/v1/ntv/movie/stream", this::stream);
    }

    private static JsonArray movies(Call call) {
        return call.state().seed().getAsJsonArray("movies");
    }

    /** The movie by id, movie_id or slug, or null. */
    static JsonObject find(Call call, String key) {
        for (JsonElement e : movies(call)) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("id").getAsString().equals(key) || m.get("movie_id").getAsString().equals(key)
                    || m.get("slug").getAsString().equals(key)) {
                return m;
            }
        }
        return null;
    }

    /** The movie as the Movie entity reads it, with the user's purchase state. */
    static JsonObject movie(Call call, JsonObject m, JsonObject user) {
        JsonObject out = call.resolve(m).getAsJsonObject();
        call.state().markPurchase(out, user, "movie", "movie_id", m.get("movie_id").getAsString(),
                m.get("movie_price").getAsDouble());
        return out;
    }

    private static JsonArray list(Call call, String field, String value, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : movies(call)) {
            JsonObject m = e.getAsJsonObject();
            if (field == null || m.get(field).getAsString().equals(value)) {
                out.add(movie(call, m, user));
            }
        }
        return out;
    }

    /** The movies that have a price. */
    private static JsonArray premium(JsonArray movies) {
        JsonArray out = new JsonArray();
        for (JsonElement e : movies) {
            if (e.getAsJsonObject().get("movie_price").getAsDouble() > 0) {
                out.add(e);
            }
        }
        return out;
    }

    /** The movies, the one added last first. */
    private static JsonArray newestFirst(JsonArray movies) {
        JsonArray out = new JsonArray();
        for (int i = movies.size() - 1; i >= 0; i--) {
            out.add(movies.get(i));
        }
        return out;
    }

    /** Every movie category with its movies. */
    private static JsonArray categories(Call call, JsonObject user) {
        JsonArray categories = new JsonArray();
        for (JsonElement e : call.state().seed().getAsJsonArray("movie_categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.add("movies", list(call, "movie_category_id", c.get("category_id").getAsString(), user));
            categories.add(c);
        }
        return categories;
    }

    /** GET movies: premium movies, the five added last and every category with its movies. */
    private void home(Call call) throws IOException {
        if (!call.requireApiKey()) {
            return;
        }
        JsonObject user = call.user();
        JsonArray all = list(call, null, null, user);
        JsonArray premium = premium(all);
        JsonArray recent = new JsonArray();
        for (JsonElement e : newestFirst(all)) {
            if (recent.size() < 5) {
                recent.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("premium", premium);
        data.add("recently_added", recent);
        data.add("movies", categories(call, user));
        JsonObject out = new JsonObject();
        out.add("data", data);
        call.ok(out);
    }

    /** GET movies/all: every category with its movies, for the signed-in user. */
    private void all(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        JsonObject out = new JsonObject();
        out.add("categories", categories(call, user));
        call.ok(out);
    }

    /** GET banners: the movie banners, each with its movie. */
    private void banners(Call call) throws IOException {
        if (!call.requireApiKey()) {
            return;
        }
        JsonArray banners = new JsonArray();
        for (JsonElement e : call.state().seed().getAsJsonArray("movie_banners")) {
            JsonObject b = call.resolve(e).getAsJsonObject();
            JsonObject m = b.has("movie_id") ? find(call, b.remove("movie_id").getAsString()) : null;
            b.add("movie", m == null ? null : movie(call, m, call.user()));
            banners.add(b);
        }
        JsonObject out = new JsonObject();
        out.add("banners", banners);
        call.ok(out);
    }

    /**
     * GET movies/all/category (or users/categories/movie)?category_id=&page=: one page of a
     * category; with=premium pages the premium movies, category 0 (the recently added row) every
     * movie, newest first.
     */
    private void category(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        String id = call.param("category_id");
        JsonArray all;
        if ("premium".equals(call.param("with"))) {
            all = premium(list(call, null, null, user));
        } else if ("0".equals(id)) {
            all = newestFirst(list(call, null, null, user));
        } else {
            all = list(call, "movie_category_id", id, user);
        }
        int perPage = call.state().seed().getAsJsonObject("home").get("per_page").getAsInt();
        int page = call.intParam("page", 1);
        int last = StandInServer.pages(all, perPage);
        if (all.size() == 0 || page < 1 || page > last) {
            call.fail(404, "Not Found");
            return;
        }
        String link = call.base() + call.path() + "?category_id=" + id + "&page=";
        JsonObject out = new JsonObject();
        out.addProperty("category_id", id);
        out.addProperty("current_page", page);
        out.addProperty("last_page", last);
        out.addProperty("total", all.size());
        out.addProperty("count", Math.min(perPage, all.size() - (page - 1) * perPage));
        out.addProperty("next_page_url", page < last ? link + (page + 1) : null);
        out.addProperty("prev_page_url", page > 1 ? link + (page - 1) : null);
        out.add("data", StandInServer.page(all, page, perPage));
        call.ok(out);
    }

    /** GET movies/all/search?search=: movies whose name contains the text, ignoring case; 204 if none. */
    private void search(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        String text = call.param("search") == null ? "" : call.param("search").toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement e : list(call, null, null, user)) {
            if (e.getAsJsonObject().get("movie_name").getAsString().toLowerCase().contains(text)) {
                found.add(e);
            }
        }
        if (found.size() == 0) {
            call.send(204, "application/json; charset=utf-8", new byte[0]);
            return;
        }
        JsonObject out = new JsonObject();
        out.add("movies", found);
        call.ok(out);
    }

    /** GET movie/detail/{id}: one movie for the signed-in user. */
    private void detail(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        JsonObject m = find(call, call.pathParam("id"));
        if (m == null) {
            call.fail(404, "Movie not found.");
            return;
        }
        JsonObject out = new JsonObject();
        out.add("data", movie(call, m, user));
        call.ok(out);
    }

    /**
     * The stream link of a movie (a YouTube movie's is its video id), or a 402 when it is paid and the
     * caller has not bought it.
     */
    private void answerStream(Call call, JsonObject m) throws IOException {
        if (m == null) {
            call.fail(404, "Movie not found.");
            return;
        }
        JsonObject state = movie(call, m, call.user());
        String type = state.get("purchase_type").getAsString();
        if (type.equals("buy") || (type.equals("bought") && state.get("expiry_flag").getAsBoolean())) {
            call.fail(402, "Please buy this movie to watch it.");
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("link", m.get("is_youtube").getAsBoolean() ? m.get("youtube_id").getAsString()
                : call.base() + "/streams/movie-" + m.get("slug").getAsString() + "/index.m3u8");
        out.addProperty("server_type", 1);
        call.ok(out);
    }

    /** GET movies/{id}/playable: the stream of a movie (Authorization optional). */
    private void playable(Call call) throws IOException {
        if (call.requireApiKey()) {
            answerStream(call, find(call, call.pathParam("id")));
        }
    }

    /** GET ntv/movie/stream?slug=: the stream of a movie for the signed-in user. */
    private void stream(Call call) throws IOException {
        if (call.requireUser() != null) {
            answerStream(call, find(call, call.param("slug")));
        }
    }
}
