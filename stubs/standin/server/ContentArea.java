package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The content endpoints of the app's API: live channels (list, categories, featured, stream,
 * EPG, failure reports), VOD playlists, the home search and notifications; and the HLS
 * playlists that the stream links point at. A channel with a price streams only to a signed-in
 * user whose purchase or coupon grant covers it now, and lists carry no stream of such a channel.
 */
public class ContentArea implements Area {

    @Override
    public void register(StandInServer server) {
        server.on("GET", "/api/v1/channels", this::channels);
        server.on("GET", "/api/v1/home/detail", this::detail);
        server.on("GET", "/api/v3/epg/{slug}", this::epg);
        server.on("GET", "/api/v3/users/channel-categories", this::channelCategories);
        server.on("GET", "/api/v3/users/feature-channels", this::featuredChannels);
        server.on("POST", "/api/v3/failed/channel", this::failedChannel);
        server.on("GET", "/api/v1/vods", this::vods);
        server.on("GET", "/api/v1/vods/playlist/{id}", this::playlist);
        server.on("GET", "/api/v2/home/search", this::search);
        server.on("GET", "/api/v1/notifications", this::notifications);
        server.on("GET", "/api/v1/notifications/seen", this::notificationsSeen);
        server.on("GET", "/api/v3/notifications/click", this::notificationClick);
        server.on("GET", "/streams/{name}/{quality}/index.m3u8", this::hls);
        server.on("GET", "/streams/{name}/index.m3u8", this::hls);
    }

    private static JsonArray seedArray(Call call, String key) {
        return call.state().seed().getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (value != null && e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The items as lists show them: a channel with a price without its stream links. */
    static JsonArray withoutPaidStreams(JsonArray items) {
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("price") && item.get("price").getAsDouble() > 0) {
                item.remove("stream");
            }
        }
        return items;
    }

    /** GET channels: every live channel as one section. */
    private void channels(Call call) throws IOException {
        if (call.requireApiKey()) {
            JsonArray all = seedArray(call, "channels");
            JsonObject out = StandInServer.listPage(call, "Live Channels", "channel", all, 1, call.base() + call.path() + "?page=");
            out.add("items", withoutPaidStreams(call.resolve(all).getAsJsonArray()));
            call.ok(out);
        }
    }

    /**
     * GET home/detail?type=channel&slug=: the stream link of a channel (by slug or id), which a
     * channel with a price gives only to the user of the Authorization header whose purchase or
     * grant covers it now (402 otherwise); type=movie (or vod): a movie with the movies of its
     * category.
     */
    private void detail(Call call) throws IOException {
        if (!call.requireApiKey()) {
            return;
        }
        if ("vod".equals(call.param("type")) || "movie".equals(call.param("type"))) {
            JsonObject m = MoviesArea.find(call, call.param("slug"));
            if (m == null) {
                call.fail(404, "Content not found.");
                return;
            }
            JsonArray similar = new JsonArray();
            for (JsonElement e : seedArray(call, "movies")) {
                JsonObject o = e.getAsJsonObject();
                if (o != m && o.get("movie_category_id").equals(m.get("movie_category_id"))) {
                    similar.add(MoviesArea.movie(call, o, call.user()));
                }
            }
            JsonObject out = new JsonObject();
            out.add("data", MoviesArea.movie(call, m, call.user()));
            out.add("similiar_movies", similar);
            call.ok(out);
            return;
        }
        JsonObject channel = find(seedArray(call, "channels"), "slug", call.param("slug"));
        if (channel == null) {
            channel = find(seedArray(call, "channels"), "id", call.param("slug"));
        }
        if (!"channel".equals(call.param("type")) || channel == null) {
            call.fail(404, "Content not found.");
            return;
        }
        JsonObject state = channelEntity(call, channel, call.user());
        String type = state.get("purchase_type").getAsString();
        if (type.equals("buy") || (type.equals("bought") && state.get("expiry_flag").getAsBoolean())) {
            call.fail(402, "Please buy this channel to watch it.");
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("link", call.resolve(channel.getAsJsonObject("stream").get("sd")).getAsString());
        out.addProperty("server_type", 1);
        call.ok(out);
    }

    /**
     * GET epg/{slug}?token=: the channel's programme for yesterday, today and the next five days,
     * made from its daily schedule in the seed; the token is the channel's epg_token.
     */
    private void epg(Call call) throws IOException {
        JsonObject channel = find(seedArray(call, "channels"), "slug", call.pathParam("slug"));
        if (channel == null) {
            call.fail(404, "Channel not found.");
            return;
        }
        if (!channel.get("epg_token").getAsString().equals(call.param("token"))) {
            call.fail(401, "Invalid EPG token.");
            return;
        }
        JsonObject schedules = call.state().seed().getAsJsonObject("epg_schedule");
        JsonArray schedule = schedules.has(channel.get("slug").getAsString())
                ? schedules.getAsJsonArray(channel.get("slug").getAsString()) : schedules.getAsJsonArray("default");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        JsonArray days = new JsonArray();
        for (int d = 0; d < 7; d++, cal.add(Calendar.DATE, 1)) {
            String date = day.format(cal.getTime());
            JsonArray programmes = new JsonArray();
            for (int i = 0; i < schedule.size(); i++) {
                JsonObject p = schedule.get(i).getAsJsonObject();
                JsonObject t = new JsonObject();
                t.addProperty("programName", p.get("name").getAsString());
                t.addProperty("startDate", date);
                t.addProperty("startTime", p.get("start").getAsString() + ":00");
                String end = i + 1 < schedule.size() ? schedule.get(i + 1).getAsJsonObject().get("start").getAsString() : "23:59";
                t.addProperty("endTime", end + ":00");
                programmes.add(t);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("date", date);
            entry.add("epgTokenList", programmes);
            days.add(entry);
        }
        call.ok(days);
    }

    /** A channel as the Channel entity reads it, with the user's purchase state (a coupon's grant counts as bought). */
    private static JsonObject channelEntity(Call call, JsonObject c, JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("channel_id", c.get("id").getAsInt());
        out.addProperty("channel_name", c.get("title").getAsString());
        out.addProperty("channel_logo", call.resolve(c.get("logo")).getAsString());
        out.addProperty("slug", c.get("slug").getAsString());
        call.state().markPurchase(out, call.state().channelPurchase(user, c.get("id").getAsString()), c.get("price").getAsDouble());
        out.addProperty("is_package", false);
        return out;
    }

    /**
     * GET users/channel-categories?with=channels | ?categoryId=: the channel categories with
     * their channels, for the signed-in user.
     */
    private void channelCategories(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : seedArray(call, "channel_categories")) {
            JsonObject cat = e.getAsJsonObject();
            if (call.param("categoryId") != null && !cat.get("category_id").getAsString().equals(call.param("categoryId"))) {
                continue;
            }
            JsonObject c = cat.deepCopy();
            JsonArray channels = new JsonArray();
            for (JsonElement slug : c.remove("channels").getAsJsonArray()) {
                JsonObject ch = find(seedArray(call, "channels"), "slug", slug.getAsString());
                if (ch != null) {
                    channels.add(channelEntity(call, ch, user));
                }
            }
            c.add("channels", channels);
            out.add(c);
        }
        if (call.param("categoryId") != null) {
            if (out.size() == 0) {
                call.fail(404, "Category not found.");
            } else {
                call.ok(out.get(0));
            }
            return;
        }
        call.ok(out);
    }

    /** GET users/feature-channels: the channels added last ("recently_added"). */
    private void featuredChannels(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        JsonArray all = seedArray(call, "channels");
        JsonArray recent = new JsonArray();
        for (int i = all.size() - 1; i >= 0 && recent.size() < 3; i--) {
            recent.add(channelEntity(call, all.get(i).getAsJsonObject(), user));
        }
        JsonObject out = new JsonObject();
        out.add("recently_added", recent);
        call.ok(out);
    }

    /** POST failed/channel (channel_id, os, type): records the report in the log. */
    private void failedChannel(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        if (find(seedArray(call, "channels"), "id", call.param("channel_id")) == null) {
            call.fail(422, "The selected channel id is invalid.");
            return;
        }
        call.server().log("channel failed to load: " + call.param("channel_id") + " os=" + call.param("os")
                + " type=" + call.param("type") + " user=" + user.get("user_id"));
        JsonObject out = new JsonObject();
        out.addProperty("message", "Reported.");
        call.ok(out);
    }

    /** GET vods?page=: the VOD playlists page by page, each with its videos. */
    private void vods(Call call) throws IOException {
        if (!call.requireApiKey()) {
            return;
        }
        int page = call.intParam("page", 1);
        JsonObject out = StandInServer.listPage(call, "Playlists", "vod", seedArray(call, "vods"), page, call.base() + call.path() + "?page=");
        if (page < 1 || page > out.get("total_page").getAsInt()) {
            call.fail(404, "Page not found.");
            return;
        }
        for (JsonElement item : out.getAsJsonArray("items")) {
            item.getAsJsonObject().add("videos", videos(call, item.getAsJsonObject()));
        }
        call.ok(out);
    }

    /** GET vods/playlist/{id}: a playlist (by id or playback id) with its videos. */
    private void playlist(Call call) throws IOException {
        if (!call.requireApiKey()) {
            return;
        }
        String id = call.pathParam("id");
        JsonObject vod = find(seedArray(call, "vods"), "playback_id", id);
        if (vod == null) {
            vod = find(seedArray(call, "vods"), "id", id);
        }
        if (vod == null) {
            call.fail(404, "Playlist not found.");
            return;
        }
        JsonObject out = call.resolve(vod).getAsJsonObject();
        out.add("videos", videos(call, vod));
        call.ok(out);
    }

    /** The videos of a playlist (as many as its count), each with its video id and stream. */
    private static JsonArray videos(Call call, JsonObject vod) {
        JsonArray videos = new JsonArray();
        int count = vod.get("count").getAsInt();
        for (int i = 1; i <= count; i++) {
            JsonObject v = new JsonObject();
            v.addProperty("id", vod.get("id").getAsString() + "-" + i);
            v.addProperty("title", vod.get("title").getAsString() + " #" + i);
            v.addProperty("video_id", vod.get("playback_id").getAsString() + "-" + i);
            v.addProperty("thumbnail", call.base() + "/media/" + vod.get("slug").getAsString() + "-" + i + ".png");
            v.addProperty("link", call.base() + "/streams/" + vod.get("slug").getAsString() + "-" + i + "/index.m3u8");
            videos.add(v);
        }
        return videos;
    }

    /** GET home/search?search=: channels and playlists whose title contains the text. */
    private void search(Call call) throws IOException {
        if (!call.requireApiKey()) {
            return;
        }
        String text = call.param("search") == null ? "" : call.param("search").toLowerCase();
        JsonArray found = new JsonArray();
        for (String key : new String[]{"channels", "vods"}) {
            for (JsonElement e : seedArray(call, key)) {
                if (e.getAsJsonObject().get("title").getAsString().toLowerCase().contains(text)) {
                    found.add(call.resolve(e));
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", withoutPaidStreams(found));
        call.ok(out);
    }

    /** GET notifications: every notification, pinned first, with its seen and clicked state. */
    private void notifications(Call call) throws IOException {
        if (!call.requireApiKey()) {
            return;
        }
        JsonArray pinned = new JsonArray();
        JsonArray rest = new JsonArray();
        for (JsonElement e : seedArray(call, "notifications")) {
            (e.getAsJsonObject().get("is_pinned").getAsBoolean() ? pinned : rest).add(call.resolve(e));
        }
        pinned.addAll(rest);
        JsonObject out = new JsonObject();
        out.add("data", pinned);
        call.ok(out);
    }

    /** GET notifications/seen: marks every notification seen. */
    private void notificationsSeen(Call call) throws IOException {
        if (!call.requireApiKey()) {
            return;
        }
        synchronized (call.state()) {
            for (JsonElement e : seedArray(call, "notifications")) {
                e.getAsJsonObject().addProperty("seen", true);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("message", "Notifications seen.");
        call.ok(out);
    }

    /** GET notifications/click?id=: counts a click on one notification. */
    private void notificationClick(Call call) throws IOException {
        if (!call.requireApiKey()) {
            return;
        }
        JsonObject n = find(seedArray(call, "notifications"), "id", call.param("id"));
        if (n == null) {
            call.fail(404, "Notification not found.");
            return;
        }
        synchronized (call.state()) {
            n.addProperty("clicks", n.has("clicks") ? n.get("clicks").getAsInt() + 1 : 1);
        }
        JsonObject out = new JsonObject();
        out.addProperty("message", "Notification clicked.");
        call.ok(out);
    }

    /**
     * GET streams/NAME[/QUALITY]/index.m3u8: a live HLS playlist of placeholder segments (not
     * served) that reaches back three hours, the DVR window a viewer can seek back in.
     */
    private void hls(Call call) throws IOException {
        long last = System.currentTimeMillis() / 6000;
        long seq = last - 3 * 600;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:" + seq + "\n");
        for (long i = seq; i < last; i++) {
            m3u8.append("#EXTINF:6.0,\nsegment-").append(i).append(".ts\n");
        }
        call.send(200, "application/vnd.apple.mpegurl", m3u8.toString().getBytes(StandardCharsets.UTF_8));
    }
}
