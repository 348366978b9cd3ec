package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the app's watch-time report (content-usage) and for the web pages the app opens:
 * the More tab's privacy, terms, about and contact pages, and the offer pages that ads and ad
 * banners point at ("{base}/offers/NAME"). The pages' texts are the seed's "pages".
 */
public class NotifyArea implements Area {

    @Override
    public void register(StandInServer server) {
        server.on("POST", "/api/v3/content-usage", this::contentUsage);
        for (String page : new String[]{"privacy-policy", "terms-conditions", "about-us", "contact-us"}) {
            server.on("GET", "/api/v1/" + page, call -> page(call, page));
        }
        server.on("GET", "/offers/{name}", call -> page(call, "offers/" + call.pathParam("name")));
    }

    /**
     * POST content-usage {"data": {"channels": [..], "movies": [..]}}: records, for the caller,
     * each item's id and seconds watched with its viewing spans; 422 when no item is sent or one
     * lacks its id or time.
     */
    private void contentUsage(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        JsonObject body = call.jsonOrNull();
        JsonObject data = body != null && body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : null;
        JsonArray records = new JsonArray();
        for (String type : new String[]{"channels", "movies"}) {
            if (data == null || !data.has(type) || !data.get(type).isJsonArray()) {
                continue;
            }
            for (JsonElement e : data.getAsJsonArray(type)) {
                JsonObject item = e.getAsJsonObject();
                if (!item.has("id") || !item.has("viewTime") || item.get("viewTime").getAsInt() < 0) {
                    call.fail(422, "Each item needs an id and a viewTime.");
                    return;
                }
                JsonObject record = new JsonObject();
                record.addProperty("user_id", user.get("user_id").getAsInt());
                record.addProperty("type", type.substring(0, type.length() - 1));
                record.addProperty("id", item.get("id").getAsInt());
                record.addProperty("view_time", item.get("viewTime").getAsInt());
                JsonElement spans = item.has("datetime") ? item.get("datetime") : item.get("dateTime");
                record.add("spans", spans == null ? new JsonArray() : spans);
                records.add(record);
            }
        }
        if (records.size() == 0) {
            call.fail(422, "The data field is required.");
            return;
        }
        synchronized (call.state()) {
            JsonObject seed = call.state().seed();
            if (!seed.has("content_usage")) {
                seed.add("content_usage", new JsonArray());
            }
            seed.getAsJsonArray("content_usage").addAll(records);
        }
        call.server().log("content usage of user " + user.get("user_id") + ": " + records.size() + " item(s)");
        JsonObject out = new JsonObject();
        out.addProperty("status", true);
        out.addProperty("success", "Content usage recorded.");
        call.ok(out);
    }

    /** GET a page of the seed's "pages" as HTML; 404 for an unknown page. */
    private void page(Call call, String name) throws IOException {
        JsonObject pages = call.state().seed().getAsJsonObject("pages");
        if (pages == null || !pages.has(name)) {
            call.fail(404, "Not Found");
            return;
        }
        JsonObject page = call.resolve(pages.get(name)).getAsJsonObject();
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(page.get("title").getAsString())
                + "</title></head><body><h1>" + escape(page.get("title").getAsString()) + "</h1><p>"
                + escape(page.get("text").getAsString()) + "</p></body></html>";
        call.send(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
