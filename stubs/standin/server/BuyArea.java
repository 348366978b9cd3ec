/*
 * Paid handlers share one path: requireUser, the seed package, then tierOr422, which matches the
 * time span ignoring case and the duration exactly against the caller's price list. A payment
 * check follows, then recordPackage, which adds the package and a zero-price purchase per movie or
 * channel with the same expiry. NTC and Prabhu Pay need two calls in order: the OTP call maps a
 * new transaction id to the phone, and the buy call must send both back. A Prabhu OTP is used up
 * on a match, even when the payment then fails. A single channel costs its daily price times the
 * duration, times 7 for weeks or 30 for months: a price of 5 for 2 weeks is 5 × 2 × 7 = 70.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the app API's buying side and the billers behind it: a single movie or channel
 * bought from the balance, movie and channel packages (seed "packages"), the premium package, the
 * operator-billed packages (Ncell, SmartCell, NTC: an OTP texted to the number, then the
 * operator's charge), Prabhu Pay wallet purchases (a 4-digit OTP, then the wallet's charge), the
 * old Ncell subscriptions and the buy-click report. Balance purchases check and debit the
 * balance; an operator or Prabhu Pay charge is unpaid unless a test has called
 * {@link State#setPaid} for its reference: "ncell:PHONE" / "smartcell:PHONE" for Ncell and
 * SmartCell, the transaction id for NTC and Prabhu Pay. A bought package also records each of its
 * movies or channels as bought until the package expires, so their streams open.
 */
public class BuyArea implements Area {

    /** NTC and Prabhu Pay purchase transactions: transaction id -> phone. */
    private final Map<String, String> transactions = new HashMap<>();

    @Override
    public void register(StandInServer server) {
        String v3 = "/api/v3/", v4 = "/api/v4/", v5 = "/api/v5/";
        server.on("POST", v4 + "purchase/movie", this::buyMovie);
        server.on("GET", v3 + "purchase/channel", this::buyChannel);
        server.on("GET", v4 + "movies/packages", call -> list(call, "movie_packages", "movie_package", "movie_package"));
        server.on("GET", v3 + "packages", this::packages);
        server.on("POST", v4 + "purchase/movie/package", this::buyMoviePackage);
        server.on("GET", v3 + "purchase/channelPackage", this::buyChannelPackage);
        server.on("GET", v3 + "packages/ncell", call -> list(call, "channel_packages", "channel_package", "channel_packages"));
        server.on("GET", v3 + "packages/smartcell", call -> list(call, "channel_packages", "channel_package", "channel_packages"));
        server.on("GET", v5 + "packages/ntc", call -> list(call, "channel_packages", "channel_package", "channel_packages"));
        server.on("POST", v3 + "purchase/channel/package/ncell", call -> buyByOperator(call, "ncell", "time_span"));
        server.on("POST", v3 + "purchase/channel/package/smartcell", call -> buyByOperator(call, "smartcell", "timeSpan"));
        server.on("POST", v5 + "ntc/purchase/otp", this::ntcOtp);
        server.on("POST", v5 + "purchase/channel/package/ntc", this::buyByNtc);
        server.on("POST", v5 + "prabhu/direct_purchase/pack_channel/otp", this::prabhuOtp);
        server.on("POST", v5 + "prabhu/direct_purchase/pack_channel/payment", this::buyByPrabhu);
        server.on("GET", v3 + "ncell/subscription", this::ncellSubscriptions);
        server.on("GET", v3 + "ncell/purchase", this::buyNcellSubscription);
        server.on("POST", v3 + "reporting/clicked/button/buy", this::reportClick);
    }

    static JsonObject seedPackages(Call call) {
        return call.state().seed().getAsJsonObject("packages");
    }

    /** The seed item of the array whose field has the value, or null. */
    static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The channel package or the premium package with this id, or null. */
    static JsonObject channelPackage(Call call, String id) {
        JsonObject premium = seedPackages(call).getAsJsonObject("premium_package");
        if (premium.get("package_id").getAsString().equals(id)) {
            return premium;
        }
        return find(seedPackages(call).getAsJsonArray("channel_packages"), "package_id", String.valueOf(id));
    }

    /**
     * The price tiers of a package as the user's screens read them: a SmartCell subscriber's are
     * the package's "smartcell_price" (a week, two weeks and a month, then the same three with
     * auto-renewal), everyone else's its "package_price" (a day, a week and a month).
     */
    static JsonArray prices(JsonObject pack, JsonObject user) {
        boolean smartCell = user != null && user.has("user_type") && user.get("user_type").getAsString().equals("smartcell");
        return pack.getAsJsonArray(smartCell && pack.has("smartcell_price") ? "smartcell_price" : "package_price");
    }

    /** The user's price tier of the package with this time span and duration, or null. */
    private static JsonObject tier(JsonObject pack, JsonObject user, String timeSpan, String duration) {
        for (JsonElement e : prices(pack, user)) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("type").getAsString().equalsIgnoreCase(timeSpan) && t.get("duration").getAsString().equals(duration)) {
                return t;
            }
        }
        return null;
    }

    /**
     * A package as the app's entities read it, with the user's state: purchase_type "default"
     * until bought, then "bought"; expiry (expiry_flag) true unless it is bought and not yet
     * expired; expiry_date, time_span and is_subscribed of the latest purchase.
     */
    private static JsonObject packageEntity(Call call, JsonObject pack, JsonObject user, String kind) {
        JsonObject out = call.resolve(pack).getAsJsonObject();
        out.add("package_price", prices(out, user));
        out.remove("smartcell_price");
        JsonObject bought = call.state().purchased(user, kind, "package_id", pack.get("package_id").getAsString());
        String date = bought == null ? null : bought.get("expiry_date").getAsString();
        out.addProperty("purchase_type", bought == null ? "default" : "bought");
        out.addProperty("expiry", State.expired(date));
        out.addProperty("expiry_flag", State.expired(date));
        out.addProperty("expiry_date", date);
        out.addProperty("time_span", bought == null ? null : bought.get("time_span").getAsString());
        out.addProperty("is_subscribed", bought != null && bought.get("is_subscribed").getAsBoolean());
        for (JsonElement e : out.getAsJsonArray("package_price")) {
            JsonObject t = e.getAsJsonObject();
            t.add("save_amount", t.get("saved_amount"));
        }
        if (out.has("movies")) {
            JsonArray movies = new JsonArray();
            for (JsonElement id : out.remove("movies").getAsJsonArray()) {
                JsonObject m = MoviesArea.find(call, id.getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("movie_name", m.get("movie_name").getAsString());
                item.add("movie_logo", call.resolve(m.get("movie_picture")));
                movies.add(item);
            }
            out.add("movies", movies);
        }
        if (out.has("channels")) {
            JsonArray channels = new JsonArray();
            for (JsonElement id : out.remove("channels").getAsJsonArray()) {
                JsonObject c = find(call.state().seed().getAsJsonArray("channels"), "id", id.getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("channel_id", c.get("id").getAsInt());
                item.addProperty("channel_name", c.get("title").getAsString());
                item.add("channel_logo", call.resolve(c.get("logo")));
                channels.add(item);
            }
            out.add("channels", channels);
        }
        return out;
    }

    /** Answers {key: [packages of the seed list, with the caller's state]}; 404 when there are none. */
    private void list(Call call, String seedKey, String kind, String key) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : seedPackages(call).getAsJsonArray(seedKey)) {
            out.add(packageEntity(call, e.getAsJsonObject(), user, kind));
        }
        JsonObject answer = new JsonObject();
        answer.add(key, out);
        call.ok(answer);
    }

    /**
     * GET packages?groupId=&movies=&channels=&only=[&premium=true]: the movie packages (only=movies),
     * the premium package (premium=true) or the channel packages.
     */
    private void packages(Call call) throws IOException {
        if ("movies".equalsIgnoreCase(call.param("only"))) {
            list(call, "movie_packages", "movie_package", "movie_package");
        } else if ("true".equals(call.param("premium"))) {
            JsonObject user = call.requireUser();
            if (user != null) {
                JsonObject answer = new JsonObject();
                answer.add("package_premium", packageEntity(call, seedPackages(call).getAsJsonObject("premium_package"), user, "channel_package"));
                call.ok(answer);
            }
        } else {
            list(call, "channel_packages", "channel_package", "channel_package");
        }
    }

    /**
     * Records the purchase of a package (and of each of its movies or channels, so that their
     * streams open until it expires) and gives the state fields of the purchase answers.
     */
    private static JsonObject recordPackage(Call call, JsonObject user, String kind, JsonObject pack, JsonObject tier,
                                            boolean subscribed, double price, String coupon) {
        String timeSpan = tier.get("type").getAsString();
        String date = State.expiry(timeSpan, tier.get("duration").getAsInt());
        JsonObject item = new JsonObject();
        item.add("package_id", pack.get("package_id"));
        item.add("package_name", pack.get("package_name"));
        item.addProperty("expiry_date", date);
        item.addProperty("time_span", timeSpan);
        item.addProperty("is_subscribed", subscribed);
        item.addProperty("coupon", coupon);
        item.add("package_description", pack.get("package_description"));
        if (pack.has("movies")) {
            item.add("movies", packageEntity(call, pack, user, kind).get("movies"));
        }
        call.state().recordPurchase(user, kind, item, price);
        boolean movies = pack.has("movies");
        for (JsonElement id : pack.getAsJsonArray(movies ? "movies" : "channels")) {
            JsonObject content = new JsonObject();
            content.add(movies ? "movie_id" : "channel_id", id);
            content.addProperty("expiry_date", date);
            content.add("package_id", pack.get("package_id"));
            call.state().recordPurchase(user, movies ? "movie" : "channel", content, 0);
        }
        if (subscribed) {
            synchronized (call.state()) {
                user.addProperty("subscribed", true);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", "You have bought " + pack.get("package_name").getAsString() + ".");
        out.addProperty("user_balance", call.state().balance(user));
        out.addProperty("expiry_flag", false);
        out.addProperty("expiry_date", date);
        out.addProperty("purchase_type", "bought");
        out.addProperty("time_span", timeSpan);
        return out;
    }

    /** The caller's tier asked for, or a 422 answer and null. */
    private static JsonObject tierOr422(Call call, JsonObject pack, String timeSpan, String duration) throws IOException {
        JsonObject tier = pack == null ? null : tier(pack, call.user(), timeSpan == null ? "" : timeSpan, duration);
        if (pack == null) {
            call.fail(404, "Package not found.");
        } else if (tier == null) {
            call.fail(422, "The package has no " + duration + " " + timeSpan + " price.");
        }
        return tier;
    }

    /** Takes the price from the balance, or answers 422 and gives false. */
    private static boolean debitOr422(Call call, JsonObject user, double price) throws IOException {
        if (!call.state().debit(user, price)) {
            call.fail(422, "Insufficient balance. Please top up your account.");
            return false;
        }
        return true;
    }

    /** POST purchase/movie?movieId=&type=: rents a paid movie for the seed's rental days. */
    private void buyMovie(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        JsonObject m = call.param("movieId") == null ? null : MoviesArea.find(call, call.param("movieId"));
        if (m == null) {
            call.fail(404, "Movie not found.");
            return;
        }
        JsonObject state = MoviesArea.movie(call, m, user);
        if (!state.get("purchase_type").getAsString().equals("buy") && !state.get("expiry_flag").getAsBoolean()) {
            call.fail(422, "You can already watch this movie.");
            return;
        }
        double price = m.get("movie_price").getAsDouble();
        if (!debitOr422(call, user, price)) {
            return;
        }
        String date = State.expiry("day", seedPackages(call).get("movie_rental_days").getAsInt());
        JsonObject item = new JsonObject();
        item.add("movie_id", m.get("movie_id"));
        item.add("movie_name", m.get("movie_name"));
        item.add("movie_picture", m.get("movie_picture"));
        item.addProperty("expiry_date", date);
        call.state().recordPurchase(user, "movie", item, price);
        JsonObject data = new JsonObject();
        data.add("movie_id", m.get("movie_id"));
        data.addProperty("expiry_flag", false);
        data.addProperty("expiry_date", date);
        data.addProperty("purchase_type", "bought");
        data.addProperty("success", "You have bought " + m.get("movie_name").getAsString() + ".");
        data.addProperty("user_balance", call.state().balance(user));
        JsonObject out = new JsonObject();
        out.add("data", data);
        call.ok(out);
    }

    /** GET purchase/channel?duration=&channelId=&timeSpan=&type=: buys a paid channel (its price a day). */
    private void buyChannel(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        JsonObject c = find(call.state().seed().getAsJsonArray("channels"), "id", String.valueOf(call.param("channelId")));
        int duration = call.intParam("duration", 0);
        String timeSpan = call.param("timeSpan") == null ? "day" : call.param("timeSpan");
        if (c == null) {
            call.fail(404, "Channel not found.");
            return;
        } else if (duration < 1 || c.get("price").getAsDouble() <= 0) {
            call.fail(422, duration < 1 ? "The duration is invalid." : "This channel is free.");
            return;
        }
        String date = State.expiry(timeSpan, duration);
        String span = timeSpan.toLowerCase();
        double price = c.get("price").getAsDouble() * duration * (span.startsWith("month") ? 30 : span.startsWith("week") ? 7 : 1);
        if (!debitOr422(call, user, price)) {
            return;
        }
        JsonObject item = new JsonObject();
        item.addProperty("channel_id", c.get("id").getAsString());
        item.addProperty("expiry_date", date);
        call.state().recordPurchase(user, "channel", item, price);
        JsonObject out = new JsonObject();
        out.addProperty("channel_id", c.get("id").getAsInt());
        out.addProperty("expiry_flag", false);
        out.addProperty("expiry_date", date);
        out.addProperty("purchase_type", "bought");
        out.addProperty("success", "You have bought " + c.get("title").getAsString() + ".");
        out.addProperty("user_balance", call.state().balance(user));
        call.ok(out);
    }

    /** POST purchase/movie/package?moviePackageId=&duration=&timeSpan=&type=: from the balance. */
    private void buyMoviePackage(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        JsonObject pack = find(seedPackages(call).getAsJsonArray("movie_packages"), "package_id", String.valueOf(call.param("moviePackageId")));
        JsonObject tier = tierOr422(call, pack, call.param("timeSpan"), call.param("duration"));
        if (tier == null) {
            return;
        }
        double price = tier.get("price").getAsDouble();
        if (debitOr422(call, user, price)) {
            JsonObject out = new JsonObject();
            out.add("data", recordPackage(call, user, "movie_package", pack, tier, false, price, null));
            call.ok(out);
        }
    }

    /**
     * GET purchase/channelPackage?channelPackageId=&duration=&timeSpan=&coupon=: a channel or the
     * premium package from the balance; a coupon of the seed's "package_coupons" ({code, discount})
     * lowers the price, once per user.
     */
    private void buyChannelPackage(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        JsonObject pack = channelPackage(call, String.valueOf(call.param("channelPackageId")));
        JsonObject tier = tierOr422(call, pack, call.param("timeSpan"), call.param("duration"));
        if (tier == null) {
            return;
        }
        double price = tier.get("price").getAsDouble();
        String coupon = call.param("coupon");
        if (coupon != null && !coupon.isEmpty()) {
            JsonArray coupons = call.state().seed().getAsJsonArray("package_coupons");
            JsonObject found = coupons == null ? null : find(coupons, "code", coupon);
            if (found == null || TopUpArea.used(call.state(), user, coupon)) {
                call.fail(422, "The coupon is not valid or has been used.");
                return;
            }
            price = Math.max(0, price - found.get("discount").getAsDouble());
        }
        if (debitOr422(call, user, price)) {
            call.ok(recordPackage(call, user, "channel_package", pack, tier, false, price, coupon));
        }
    }

    private String newTransaction(Call call, String phone) {
        String id = call.state().hex(8);
        synchronized (transactions) {
            transactions.put(id, phone);
        }
        return id;
    }

    /**
     * Operator billing (Ncell, SmartCell) of a channel package: the OTP texted by otp/ncell or
     * otp/smartcell must match, then the operator charges the number ("OP:PHONE" must be paid).
     * Answers 422 with the reason otherwise.
     */
    private void buyByOperator(Call call, String operator, String timeSpanField) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        String phone = call.param("phone");
        JsonObject pack = channelPackage(call, String.valueOf(call.param("channelPackageId")));
        JsonObject tier = tierOr422(call, pack, call.param(timeSpanField), call.param("duration"));
        if (tier == null) {
            return;
        } else if (!operator.equals(OperatorArea.operatorOf(call.state(), phone))) {
            call.fail(422, "The number does not belong to " + operator + ".");
        } else if (!call.requireOtp(operator + ":" + phone, call.param("code"))) {
            return;
        } else if (!call.state().isPaid(operator + ":" + phone)) {
            call.fail(422, "The operator could not charge " + phone + ". Please check your balance.");
        } else {
            call.ok(recordPackage(call, user, "channel_package", pack, tier, "1".equals(call.param("is_subscribed")),
                    tier.get("price").getAsDouble(), null));
        }
    }

    /** POST ntc/purchase/otp?phone=&package_id=&time_span=&type=: texts an OTP for an NTC purchase. */
    private void ntcOtp(Call call) throws IOException {
        String phone = call.param("phone");
        if (!OperatorArea.ntcNumber(call, phone)) {
            return;
        } else if (channelPackage(call, String.valueOf(call.param("package_id"))) == null) {
            call.fail(404, "Package not found.");
        } else {
            String transaction = newTransaction(call, phone);
            call.state().sendOtp("ntc:" + transaction);
            JsonObject out = new JsonObject();
            out.addProperty("phone", phone);
            out.addProperty("registered", true);
            out.addProperty("transaction_id", transaction);
            call.ok(out);
        }
    }

    /** POST purchase/channel/package/ntc: OTP of the transaction, then NTC's charge (the transaction paid). */
    private void buyByNtc(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        String transaction = call.param("transaction_id");
        String phone;
        synchronized (transactions) {
            phone = transactions.get(transaction);
        }
        JsonObject pack = channelPackage(call, String.valueOf(call.param("package_id")));
        JsonObject tier = tierOr422(call, pack, call.param("time_span"), call.param("duration"));
        if (tier == null) {
            return;
        } else if (phone == null || !phone.equals(call.param("phone"))) {
            call.fail(422, "Invalid transaction.");
        } else if (!call.requireOtp("ntc:" + transaction, call.param("code"))) {
            return;
        } else if (!call.state().isPaid(transaction)) {
            call.fail(422, "NTC could not charge " + phone + ". Please check your balance.");
        } else {
            call.ok(recordPackage(call, user, "channel_package", pack, tier, "1".equals(call.param("is_subscribed")),
                    tier.get("price").getAsDouble(), null));
        }
    }

    /**
     * POST prabhu/direct_purchase/pack_channel/otp?cellPhone=&channelPackageId=&timeSpan=&duration=:
     * Prabhu Pay texts a 4-digit OTP to the wallet's number for a new transaction.
     */
    private void prabhuOtp(Call call) throws IOException {
        if (call.requireUser() == null) {
            return;
        }
        String phone = call.param("cellPhone");
        JsonObject pack = channelPackage(call, String.valueOf(call.param("channelPackageId")));
        if (phone == null || !phone.matches("9\\d{9}")) {
            call.fail(422, "Please enter a valid Prabhu Pay mobile number.");
        } else if (tierOr422(call, pack, call.param("timeSpan"), call.param("duration")) != null) {
            String transaction = newTransaction(call, phone);
            call.server().log("prabhu transaction: " + transaction);
            String otp = call.state().sendOtp("prabhu:" + phone, 4);
            synchronized (prabhuOtps) {
                prabhuOtps.put(transaction, otp);
            }
            JsonObject out = new JsonObject();
            out.addProperty("cell_phone", phone);
            out.addProperty("transaction_id", transaction);
            call.ok(out);
        }
    }

    /** Prabhu Pay's 4-digit OTPs by transaction. */
    private final Map<String, String> prabhuOtps = new HashMap<>();

    /** True when the OTP is the transaction's; a matching OTP is used up. */
    private boolean prabhuOtpMatches(String transaction, String otp) {
        synchronized (prabhuOtps) {
            return otp != null && otp.equals(prabhuOtps.get(transaction)) && prabhuOtps.remove(transaction) != null;
        }
    }

    /** POST prabhu/direct_purchase/pack_channel/payment: OTP of the transaction, then the wallet's charge. */
    private void buyByPrabhu(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        String transaction = call.param("transactionId");
        String phone;
        synchronized (transactions) {
            phone = transactions.get(transaction);
        }
        JsonObject pack = channelPackage(call, String.valueOf(call.param("channelPackageId")));
        JsonObject tier = tierOr422(call, pack, call.param("timeSpan"), call.param("duration"));
        if (tier == null) {
            return;
        } else if (phone == null || !phone.equals(call.param("cellPhone"))) {
            call.fail(422, "Invalid transaction.");
        } else if (!prabhuOtpMatches(transaction, call.param("otp"))) {
            call.fail(422, "The OTP is invalid.");
        } else if (!call.state().isPaid(transaction)) {
            call.fail(402, "Prabhu Pay has not confirmed the payment.");
        } else {
            call.ok(recordPackage(call, user, "channel_package", pack, tier, false, tier.get("price").getAsDouble(), null));
        }
    }

    /** GET ncell/subscription: the old Ncell subscriptions. */
    private void ncellSubscriptions(Call call) throws IOException {
        if (call.requireUser() != null) {
            JsonObject out = new JsonObject();
            out.add("ncell_package", seedPackages(call).get("ncell_subscriptions").deepCopy());
            call.ok(out);
        }
    }

    /**
     * GET ncell/purchase?subscriptionId=: Ncell charges the caller's number ("ncell:PHONE" paid);
     * errors come as {"success_message": text}, which the app reads from error bodies.
     */
    private void buyNcellSubscription(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        JsonObject sub = find(seedPackages(call).getAsJsonArray("ncell_subscriptions"), "subscription_id",
                String.valueOf(call.param("subscriptionId")));
        String phone = user.has("telephone") ? user.get("telephone").getAsString() : null;
        JsonObject out = new JsonObject();
        int code = 200;
        if (sub == null) {
            code = 404;
            out.addProperty("success_message", "Subscription not found.");
        } else if (!"ncell".equals(OperatorArea.operatorOf(call.state(), phone))) {
            code = 422;
            out.addProperty("success_message", "Only Ncell numbers can subscribe.");
        } else if (!call.state().isPaid("ncell:" + phone)) {
            code = 422;
            out.addProperty("success_message", "Ncell could not charge " + phone + ". Please check your balance.");
        } else {
            JsonObject item = sub.deepCopy();
            item.addProperty("expiry_date", State.expiry(sub.get("type").getAsString(), sub.get("duration").getAsInt()));
            call.state().recordPurchase(user, "ncell_subscription", item, sub.get("price").getAsDouble());
            out.addProperty("success_message", "You have subscribed to " + sub.get("package_name").getAsString() + ".");
        }
        call.reply(code, out);
    }

    /** POST reporting/clicked/button/buy {product_id, product_type, duration}: logs the click. */
    private void reportClick(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        } else if (call.param("product_id") == null || call.param("product_type") == null) {
            call.fail(422, "The product id and type are required.");
            return;
        }
        JsonObject click = new JsonObject();
        click.add("user_id", user.get("user_id"));
        click.addProperty("product_id", call.param("product_id"));
        click.addProperty("product_type", call.param("product_type"));
        click.addProperty("duration", call.param("duration"));
        call.server().log("buy click: " + click);
        JsonObject out = new JsonObject();
        out.addProperty("success", "Recorded.");
        call.ok(out);
    }
}
