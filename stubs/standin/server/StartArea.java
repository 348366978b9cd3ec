package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The endpoints of the app's start: the version check, the ad units, the home sections with
 * their pages, the NITV ad server (unit status, ads in turn, clicks) and the placeholder images
 * that every logo, banner and ad of the seed points at ("{base}/media/NAME.png").
 */
public class StartArea implements Area {

    private final Map<String, Integer> nextAd = new HashMap<>();

    @Override
    public void register(StandInServer server) {
        server.on("GET", "/api/v1/version-check", this::versionCheck);
        server.on("GET", "/api/v1/ads", this::adUnits);
        server.on("GET", "/api/v2/home", this::home);
        server.on("GET", "/api/v1/home/section/{slug}", this::section);
        server.on("GET", "/adserve/api/app/v1/adunitstatus", this::adUnitStatus);
        server.on("GET", "/adserve/api/app/v1/ad", this::ad);
        server.on("GET", "/adserve/api/app/v1/click", this::click);
        server.on("GET", "/media/{name}", this::image);
    }

    /**
     * GET version-check?platform=&version=: the server status and contents' update times, with
     * update_required when the version is below the latest and force_update below the minimum.
     */
    private void versionCheck(Call call) throws IOException {
        if (!call.requireApiKey()) {
            return;
        }
        JsonObject v = call.state().copy("version_check").getAsJsonObject();
        String version = call.param("version");
        if (version == null || version.isEmpty()) {
            call.fail(422, "The version field is required.");
            return;
        }
        if (!v.remove("platforms").toString().contains("\"" + call.param("platform") + "\"")) {
            call.fail(422, "Unsupported platform.");
            return;
        }
        String latest = v.remove("latest_version").getAsString();
        String minimum = v.remove("min_version").getAsString();
        v.addProperty("update_required", compareVersions(version, latest) < 0);
        v.addProperty("force_update", compareVersions(version, minimum) < 0);
        v.addProperty("latest_version", latest);
        call.ok(v);
    }

    /** Compares dotted versions number by number ("1.10" is above "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** GET ads: the ad units per network (NITV, AdMob, Facebook) and their priorities. */
    private void adUnits(Call call) throws IOException {
        if (call.requireApiKey()) {
            call.ok(call.state().copy("ad_units"));
        }
    }

    /** GET home: every home section with its first page of items. */
    private void home(Call call) throws IOException {
        if (!call.requireApiKey()) {
            return;
        }
        JsonArray data = new JsonArray();
        for (JsonElement s : call.state().seed().getAsJsonObject("home").getAsJsonArray("sections")) {
            data.add(sectionPage(call, s.getAsJsonObject(), 1));
        }
        JsonObject home = new JsonObject();
        home.add("data", data);
        call.ok(home);
    }

    /** GET home/section/{slug}?page=N: one page of a home section (its "next_page_url"). */
    private void section(Call call) throws IOException {
        if (!call.requireApiKey()) {
            return;
        }
        for (JsonElement s : call.state().seed().getAsJsonObject("home").getAsJsonArray("sections")) {
            if (s.getAsJsonObject().get("slug").getAsString().equals(call.pathParam("slug"))) {
                int page = call.intParam("page", 1);
                JsonObject section = sectionPage(call, s.getAsJsonObject(), page);
                if (page < 1 || page > section.get("total_page").getAsInt()) {
                    call.fail(404, "Page not found.");
                } else {
                    call.ok(section);
                }
                return;
            }
        }
        call.fail(404, "Section not found.");
    }

    /** A section with one page of its items and the paging fields DatumHome reads. */
    private JsonObject sectionPage(Call call, JsonObject s, int page) {
        JsonObject state = call.state().seed();
        JsonArray all = s.has("source") ? state.getAsJsonArray(s.get("source").getAsString()) : s.getAsJsonArray("items");
        String slug = s.get("slug").getAsString();
        return StandInServer.listPage(call, s.get("name").getAsString(), slug, all, page,
                call.base() + "/api/v1/home/section/" + slug + "?page=");
    }

    private JsonObject unit(Call call) {
        for (JsonElement u : call.state().seed().getAsJsonObject("ad_server").getAsJsonArray("units")) {
            if (u.getAsJsonObject().get("auid").getAsString().equals(call.param("auid"))) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** GET adunitstatus?auid=: whether the unit serves ads, and the ms between two ads. */
    private void adUnitStatus(Call call) throws IOException {
        JsonObject unit = unit(call);
        if (unit == null) {
            call.fail(404, "Unknown ad unit.");
            return;
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", unit.get("status").getAsBoolean());
        status.addProperty("delayTime", unit.get("delay_time").getAsInt());
        call.ok(status);
    }

    /** GET ad?auid=&ver=&pkg=..: the unit's ads in turn; each shown ad counts an impression. */
    private void ad(Call call) throws IOException {
        JsonObject unit = unit(call);
        if (unit == null || !unit.get("status").getAsBoolean()) {
            call.fail(404, "No ad for this unit.");
            return;
        }
        JsonArray ads = unit.getAsJsonArray("ads");
        JsonObject ad;
        synchronized (nextAd) {
            int i = nextAd.getOrDefault(unit.get("auid").getAsString(), 0);
            nextAd.put(unit.get("auid").getAsString(), (i + 1) % ads.size());
            ad = ads.get(i).getAsJsonObject();
            ad.addProperty("impressions", ad.has("impressions") ? ad.get("impressions").getAsInt() + 1 : 1);
        }
        JsonObject out = new JsonObject();
        out.addProperty("ad", call.base() + "/media/ad-" + ad.get("id").getAsString() + ".png");
        out.addProperty("action", call.resolve(ad.get("action")).getAsString());
        out.addProperty("url", call.base() + "/adserve/api/app/v1/click?auid=" + unit.get("auid").getAsString()
                + "&ad=" + ad.get("id").getAsString());
        call.ok(out);
    }

    /** GET click?auid=&ad=: counts the click and answers the ad's action. */
    private void click(Call call) throws IOException {
        JsonObject unit = unit(call);
        if (unit != null) {
            for (JsonElement e : unit.getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (ad.get("id").getAsString().equals(call.param("ad"))) {
                    synchronized (nextAd) {
                        ad.addProperty("clicks", ad.has("clicks") ? ad.get("clicks").getAsInt() + 1 : 1);
                    }
                    JsonObject out = new JsonObject();
                    out.add("action", call.resolve(ad.get("action")));
                    call.ok(out);
                    return;
                }
            }
        }
        call.fail(404, "Unknown ad.");
    }

    /** GET media/NAME.png: a placeholder image, coloured by its name, with the name on it. */
    private void image(Call call) throws IOException {
        System.setProperty("java.awt.headless", "true");
        String name = call.pathParam("name").replaceAll("\\.[a-z]+$", "");
        BufferedImage img = new BufferedImage(480, 270, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.6f));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 32));
        g.drawString(name, 24, img.getHeight() / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        call.send(200, "image/png", out.toByteArray());
    }
}
