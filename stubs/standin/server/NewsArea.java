package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

/**
 * The news API: the latest posts per category (WordPress-style "catposts"), a category's further
 * pages, the posts of chosen sources page by page, the list of sources, and one post by id.
 */
public class NewsArea implements Area {

    @Override
    public void register(StandInServer server) {
        server.on("GET", "/wp-json/api/v2/catposts", this::categories);
        server.on("GET", "/wp-json/api/v2/catposts/{category}", this::category);
        server.on("GET", "/api/v3/news", this::selected);
        server.on("GET", "/api/v3/news/categories", this::sources);
        server.on("GET", "/api/v3/news/{id}", this::post);
    }

    private static JsonArray posts(Call call) {
        return call.state().seed().getAsJsonArray("news");
    }

    /** One page of posts as NewsData: category, data, total (the number of pages) and the next page's link. */
    private static JsonObject newsPage(Call call, String category, JsonArray all, int page, String link) {
        int perPage = call.state().seed().get("news_per_page").getAsInt();
        JsonObject out = new JsonObject();
        out.addProperty("category", category);
        out.add("data", call.resolve(StandInServer.page(all, page, perPage)));
        out.addProperty("total", StandInServer.pages(all, perPage));
        out.addProperty("next_page", page < StandInServer.pages(all, perPage) ? link + (page + 1) : "");
        return out;
    }

    private static JsonArray inCategory(Call call, String category) {
        JsonArray out = new JsonArray();
        for (JsonElement e : posts(call)) {
            if (e.getAsJsonObject().get("category").getAsString().equalsIgnoreCase(category)) {
                out.add(e);
            }
        }
        return out;
    }

    /** GET catposts/: every category with its first page of posts. */
    private void categories(Call call) throws IOException {
        JsonArray data = new JsonArray();
        for (JsonElement e : posts(call)) {
            String category = e.getAsJsonObject().get("category").getAsString();
            boolean seen = false;
            for (JsonElement d : data) {
                seen |= d.getAsJsonObject().get("category").getAsString().equals(category);
            }
            if (!seen) {
                data.add(newsPage(call, category, inCategory(call, category), 1,
                        call.base() + "/wp-json/api/v2/catposts/" + category + "?page="));
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        call.ok(out);
    }

    /** GET catposts/{category}?page=: one further page of a category. */
    private void category(Call call) throws IOException {
        JsonArray all = inCategory(call, call.pathParam("category"));
        int page = call.intParam("page", 1);
        if (all.size() == 0 || page < 1) {
            call.fail(404, "Not Found");
            return;
        }
        call.ok(newsPage(call, call.pathParam("category"), all, page, call.base() + call.path() + "?page="));
    }

    /** GET news?page=&source[]=..: the posts of the chosen sources (all when none is chosen). */
    private void selected(Call call) throws IOException {
        List<String> sources = call.params("source[]");
        JsonArray all = new JsonArray();
        for (JsonElement e : posts(call)) {
            if (sources.isEmpty() || sources.contains(e.getAsJsonObject().get("source").getAsString())) {
                all.add(e);
            }
        }
        StringBuilder link = new StringBuilder(call.base() + "/api/v3/news?");
        for (String s : sources) {
            link.append("source%5B%5D=").append(java.net.URLEncoder.encode(s, "UTF-8")).append('&');
        }
        call.ok(newsPage(call, "selected", all, call.intParam("page", 1), link + "page="));
    }

    /** GET news/categories: the news sources a user can choose. */
    private void sources(Call call) throws IOException {
        JsonObject out = new JsonObject();
        out.add("data", call.resolve(call.state().seed().get("news_sources")));
        call.ok(out);
    }

    /** GET news/{id}: one post (the link a news push carries). */
    private void post(Call call) throws IOException {
        for (JsonElement e : posts(call)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(call.pathParam("id"))) {
                call.ok(call.resolve(e));
                return;
            }
        }
        call.fail(404, "Not Found");
    }
}
