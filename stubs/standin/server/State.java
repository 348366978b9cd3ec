package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's data: the seed file (users, content, prices, ad units, ...) as a live JSON
 * tree, plus what happens at run time: tokens issued at login, OTPs sent, balances, purchases and
 * the payments a test has marked paid. Every payment provider answers unpaid for a reference no
 * test has marked paid.
 */
public class State {

    /** Where the seed is looked for, relative to the project root (or the working folder). */
    static final String SEED = "stubs/standin/server/seed.json";

    private final StandInServer server;
    private final JsonObject seed;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final List<JsonObject> purchases = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    State(StandInServer server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
    }

    /**
     * Reads the seed: the file named by the system property "standin.seed", else {@link #SEED}
     * found from the working folder upwards, else the class path resource
     * "/standin/server/seed.json".
     */
    static JsonObject loadSeed() throws IOException {
        String named = System.getProperty("standin.seed");
        if (named != null) {
            return read(Paths.get(named));
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path file = dir.resolve(SEED);
            if (Files.isRegularFile(file)) {
                return read(file);
            }
        }
        InputStream in = State.class.getResourceAsStream("/standin/server/seed.json");
        if (in == null) {
            throw new IOException("seed not found: " + SEED);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static JsonObject read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The live seed tree; areas read their data from it and may change it. */
    public JsonObject seed() {
        return seed;
    }

    /** A deep copy of one top-level part of the seed, safe to add answer fields to. */
    public synchronized JsonElement copy(String key) {
        JsonElement e = seed.get(key);
        return e == null ? null : e.deepCopy();
    }

    public String apiKey() {
        return seed.get("api_key").getAsString();
    }

    public synchronized JsonArray users() {
        return seed.getAsJsonArray("users");
    }

    /** The first user whose field equals the value (ignoring case), or null. */
    public synchronized JsonObject findUser(String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : users()) {
            JsonObject u = e.getAsJsonObject();
            if (u.has(field) && !u.get(field).isJsonNull() && u.get(field).getAsString().equalsIgnoreCase(value)) {
                return u;
            }
        }
        return null;
    }

    /** Stores a new account and gives it the next id. */
    public synchronized JsonObject addUser(JsonObject user) {
        int max = 0;
        for (JsonElement e : users()) {
            max = Math.max(max, e.getAsJsonObject().get("user_id").getAsInt());
        }
        user.addProperty("user_id", max + 1);
        if (!user.has("user_balance")) {
            user.addProperty("user_balance", 0);
        }
        users().add(user);
        server.log("account stored: " + user.get("user_id") + " " + user.get("email"));
        return user;
    }

    /** A fresh token for the user, required from then on in the Authorization header. */
    public synchronized String issueToken(JsonObject user) {
        String token = hex(20);
        tokens.put(token, user);
        user.addProperty("token", token);
        return token;
    }

    /** The user as the app's User entity reads it: without the password. */
    public synchronized JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    public synchronized JsonObject userForToken(String token) {
        return tokens.get(token);
    }

    public synchronized void revokeToken(String token) {
        tokens.remove(token);
    }

    /** Makes a six-digit OTP for the key (a phone number, an email, ...) and writes it to the log. */
    public synchronized String sendOtp(String key) {
        return sendOtp(key, 6);
    }

    /** Makes an OTP of this many digits (Prabhu Pay's have 4) for the key and writes it to the log. */
    public synchronized String sendOtp(String key, int digits) {
        String otp = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        otps.put(key, otp);
        server.log("OTP for " + key + ": " + otp);
        return otp;
    }

    /** True when the OTP is the one last sent for the key; a matching OTP is used up. */
    public synchronized boolean checkOtp(String key, String otp) {
        if (otp != null && otp.equals(otps.get(key))) {
            otps.remove(key);
            return true;
        }
        return false;
    }

    public synchronized double balance(JsonObject user) {
        return user.has("user_balance") ? user.get("user_balance").getAsDouble() : 0;
    }

    /** Takes the amount from the user's balance; false (and no change) when it is too low. */
    public synchronized boolean debit(JsonObject user, double amount) {
        double balance = balance(user);
        if (amount < 0 || balance < amount) {
            return false;
        }
        user.addProperty("user_balance", balance - amount);
        return true;
    }

    public synchronized void credit(JsonObject user, double amount) {
        user.addProperty("user_balance", balance(user) + amount);
    }

    /** Records what the user bought; the record is what the purchase lists show. */
    public synchronized JsonObject recordPurchase(JsonObject user, String type, JsonObject item, double price) {
        JsonObject p = new JsonObject();
        p.addProperty("id", purchases.size() + 1);
        p.addProperty("user_id", user.get("user_id").getAsInt());
        p.addProperty("type", type);
        p.add("item", item);
        p.addProperty("price", price);
        p.addProperty("purchased_at", now());
        purchases.add(p);
        server.log("purchase: user " + user.get("user_id") + " " + type + " for " + price);
        return p;
    }

    public synchronized List<JsonObject> purchases(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : purchases) {
            if (p.get("user_id").getAsInt() == user.get("user_id").getAsInt()) {
                list.add(p);
            }
        }
        return list;
    }

    /**
     * The item of the user's latest purchase of this type whose field has this value (e.g. type
     * "movie", field "movie_id"), or null.
     */
    public synchronized JsonObject purchased(JsonObject user, String type, String field, String value) {
        JsonObject found = null;
        if (user == null) {
            return null;
        }
        for (JsonObject p : purchases(user)) {
            JsonObject item = p.getAsJsonObject("item");
            if (p.get("type").getAsString().equals(type) && item != null && item.has(field)
                    && item.get(field).getAsString().equals(value)) {
                found = item;
            }
        }
        return found;
    }

    /**
     * Sets the purchase fields the app reads on a movie or channel: purchase_type "default" when
     * it is free, "buy" when the user has not bought it, "bought" when they have, with
     * expiry_date and expiry_flag (true once the expiry date has passed).
     */
    public synchronized void markPurchase(JsonObject entity, JsonObject user, String type, String field, String value, double price) {
        markPurchase(entity, purchased(user, type, field, value), price);
    }

    /** Sets the purchase fields as above from the purchase found (null when there is none). */
    public synchronized void markPurchase(JsonObject entity, JsonObject bought, double price) {
        String expiry = bought != null && bought.has("expiry_date") ? bought.get("expiry_date").getAsString() : null;
        entity.addProperty("purchase_type", price <= 0 ? "default" : bought != null ? "bought" : "buy");
        entity.addProperty("expiry_date", expiry);
        entity.addProperty("expiry_flag", expiry != null && expired(expiry));
    }

    /**
     * What lets the user watch the channel, the one that ends last: a purchase of it (bought
     * alone, or as one of a package's channels) or a campaign coupon's grant, which covers every
     * channel until it ends; null when there is none, or no user.
     */
    public synchronized JsonObject channelPurchase(JsonObject user, String channelId) {
        JsonObject found = null;
        for (JsonObject p : user == null ? new ArrayList<JsonObject>() : purchases(user)) {
            JsonObject item = p.getAsJsonObject("item");
            String type = p.get("type").getAsString();
            boolean covers = type.equals("campaign_coupon")
                    || type.equals("channel") && item.get("channel_id").getAsString().equals(channelId);
            if (covers && (found == null || item.get("expiry_date").getAsString().compareTo(found.get("expiry_date").getAsString()) > 0)) {
                found = item;
            }
        }
        return found;
    }

    /** The time as the answers write dates: "yyyy-MM-dd HH:mm:ss". */
    private static String date(Date time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(time);
    }

    /** Now, as the answers write dates. */
    static String now() {
        return date(new Date());
    }

    /** Now plus duration days, weeks or months ("day", "week"/"weeks", "month"). */
    static String expiry(String timeSpan, int duration) {
        Calendar c = Calendar.getInstance();
        String span = timeSpan.toLowerCase();
        c.add(span.startsWith("month") ? Calendar.MONTH : Calendar.DAY_OF_MONTH,
                span.startsWith("week") ? 7 * duration : duration);
        return date(c.getTime());
    }

    /** True when the date is missing or not later than now. */
    static boolean expired(String date) {
        return date == null || date.compareTo(now()) <= 0;
    }

    /** A test's own call: the payment with this reference (eSewa, Prabhu Pay, operator) is paid. */
    public synchronized void setPaid(String reference) {
        paid.add(reference);
        server.log("payment marked paid by the test: " + reference);
    }

    /** What a payment provider answers: unpaid unless a test has marked the reference paid. */
    public synchronized boolean isPaid(String reference) {
        return paid.contains(reference);
    }

    /** Random bytes as lower-case hex (two digits a byte), for tokens and ids. */
    public String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }
}
