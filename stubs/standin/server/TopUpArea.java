package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the app server's wallet side: top-ups by Prabhu Pay (OTP, then the wallet's
 * payment), by recharge card (seed "recharge_cards", each PIN usable once), by eSewa (the server's
 * verification of a reference) and by the server's web payment form; campaign and package coupons
 * (seed "campaign_coupons"; "package_coupons" {code, discount}, which the package purchase takes too); and the list of what the user bought. Payment
 * providers answer unpaid unless a test has marked the reference paid with {@link State#setPaid}.
 */
public class TopUpArea implements Area {

    private final SecureRandom random = new SecureRandom();
    /** Prabhu Pay and web-form payments waiting for the provider: reference -> {user_id, phone, amount, otp}. */
    private final Map<String, JsonObject> pending = new HashMap<>();
    /** eSewa references already credited. */
    private final Set<String> verified = new HashSet<>();
    /** One-time tokens of shown web forms: token -> user. */
    private final Map<String, JsonObject> forms = new HashMap<>();

    @Override
    public void register(StandInServer server) {
        String v3 = "/api/v3/", v5 = "/api/v5/";
        server.on("POST", v5 + "prabhu-pay/otp", this::prabhuOtp);
        server.on("POST", v5 + "prabhu-pay/payment", this::prabhuPayment);
        server.on("GET", v5 + "scratch-card", this::scratchCard);
        server.on("POST", v3 + "esewa/verify", this::esewaVerify);
        server.on("GET", v3 + "paymentForm", this::form);
        server.on("POST", v3 + "paymentForm", this::formSubmit);
        server.on("GET", v3 + "paymentForm/status", this::formStatus);
        server.on("POST", v5 + "coupons/redeem/campaign", this::campaignCoupon);
        server.on("POST", v3 + "coupons/redeem/package", this::packageCoupon);
        server.on("GET", v3 + "purchases/list", this::purchases);
    }

    /** An amount of rupees as the answers write it, with two decimals ("445.00"). */
    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** The amount as a whole number of rupees, or -1 when it is not one. */
    private static int amount(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private synchronized String reference(String prefix) {
        return prefix + (100000 + random.nextInt(900000));
    }

    /** POST prabhu-pay/otp: opens a wallet payment of the amount and texts a four-digit OTP to the phone. */
    private void prabhuOtp(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        String phone = call.param("cellPhone");
        int amount = amount(String.valueOf(call.param("amount")));
        if (phone == null || !phone.matches("\\d{10}")) {
            call.fail(422, "Please enter a valid Prabhu Pay mobile number.");
        } else if (amount < 50) {
            call.fail(422, "Minimum TopUp Amount is NRs. 50!");
        } else {
            String id = reference("PP");
            call.server().log("Prabhu Pay transaction " + id + ": NRs. " + amount + " from " + phone);
            String otp = call.state().sendOtp("prabhu-pay:" + phone, 4);
            JsonObject tx = new JsonObject();
            tx.addProperty("user_id", user.get("user_id").getAsInt());
            tx.addProperty("phone", phone);
            tx.addProperty("amount", amount);
            tx.addProperty("otp", otp);
            synchronized (pending) {
                pending.put(id, tx);
            }
            JsonObject out = new JsonObject();
            out.addProperty("cell_phone", phone);
            out.addProperty("transaction_id", id);
            call.ok(out);
        }
    }

    /**
     * POST prabhu-pay/payment: checks the OTP of the caller's transaction, then asks the wallet; a
     * payment no test has marked paid is refused, a paid one is credited once.
     */
    private void prabhuPayment(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        String id = call.param("transactionId");
        JsonObject tx;
        synchronized (pending) {
            tx = id == null ? null : pending.get(id);
        }
        if (tx == null || !tx.has("otp") || tx.get("user_id").getAsInt() != user.get("user_id").getAsInt()
                || !tx.get("phone").getAsString().equals(call.param("cellPhone"))) {
            call.fail(404, "Transaction not found.");
        } else if (!tx.get("otp").getAsString().equals(call.param("otp"))) {
            call.fail(422, "Invalid OTP. Please try again.");
        } else if (!call.state().isPaid(id)) {
            call.fail(402, "Prabhu Pay has not confirmed the payment.");
        } else {
            synchronized (pending) {
                pending.remove(id);
            }
            call.state().credit(user, tx.get("amount").getAsInt());
            call.addHeader("message", "NRs. " + tx.get("amount").getAsInt() + " has been added to your balance.");
            JsonObject out = new JsonObject();
            out.addProperty("balance", money(call.state().balance(user)));
            call.ok(out);
        }
    }

    /** GET scratch-card: a seeded card's PIN credits its amount once. */
    private void scratchCard(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        String pin = call.param("scratchCard");
        JsonObject card = null;
        synchronized (call.state()) {
            for (JsonElement e : call.state().seed().getAsJsonArray("recharge_cards")) {
                if (e.getAsJsonObject().get("pin").getAsString().equals(pin)) {
                    card = e.getAsJsonObject();
                }
            }
            if (card != null && !card.has("used_by")) {
                card.addProperty("used_by", user.get("user_id").getAsInt());
                call.state().credit(user, card.get("amount").getAsDouble());
            } else {
                JsonObject out = new JsonObject();
                out.addProperty("message", card == null ? "Invalid card number." : "This card has already been used.");
                call.reply(404, out);
                return;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("message", "NRs. " + card.get("amount").getAsInt() + " has been added to your balance.");
        out.addProperty("user_balance", money(call.state().balance(user)));
        call.ok(out);
    }

    /** An eSewa verification error in the shape EsewaError reads: {"error": {"message": text}}. */
    private static void esewaError(Call call, String text) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("message", text);
        JsonObject out = new JsonObject();
        out.add("error", error);
        call.reply(404, out);
    }

    /**
     * POST esewa/verify: the reference must be an eSewa payment (paid only when a test said so),
     * for the caller's product code, and not credited before; then the amount is credited.
     */
    private void esewaVerify(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        String ref = call.param("referenceId");
        int amount = amount(String.valueOf(call.param("amount")));
        String product = String.valueOf(call.param("productId"));
        if (!product.startsWith(user.get("user_id").getAsInt() + ":") || amount <= 0) {
            esewaError(call, "The payment was not made for this account.");
            return;
        }
        synchronized (verified) {
            if (ref == null || !call.state().isPaid(ref)) {
                esewaError(call, "eSewa has no payment with this reference.");
                return;
            }
            if (!verified.add(ref)) {
                esewaError(call, "This payment has already been added to a balance.");
                return;
            }
        }
        call.state().credit(user, amount);
        JsonObject out = new JsonObject();
        out.addProperty("message", "NRs. " + amount + " has been added to your balance. Your balance is NRs. "
                + money(call.state().balance(user)) + ".");
        call.ok(out);
    }

    private static void page(Call call, int code, String title, String body) throws IOException {
        String html = "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
        call.send(code, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** GET paymentForm: the top-up form for the caller, the given method chosen (seed "topup_methods"). */
    private void form(Call call) throws IOException {
        JsonObject user = call.user();
        if (user == null) {
            page(call, 401, "Please log in again", "");
            return;
        }
        String token = reference("F");
        synchronized (forms) {
            forms.put(token, user);
        }
        StringBuilder select = new StringBuilder("<select name=\"payment_method\">");
        for (JsonElement m : call.state().seed().getAsJsonArray("topup_methods")) {
            String method = m.getAsString();
            select.append("<option value=\"").append(method).append('"')
                    .append(method.equals(call.param("payment_method")) ? " selected" : "").append('>')
                    .append(method).append("</option>");
        }
        page(call, 200, "Top up your balance", "<form method=\"post\" action=\"" + call.base() + "/api/v3/paymentForm\">"
                + "<input type=\"hidden\" name=\"form_token\" value=\"" + token + "\">" + select + "</select>"
                + "<input name=\"amount\" type=\"number\" min=\"50\"><button type=\"submit\">Pay</button></form>");
    }

    /** POST paymentForm: opens a payment of the amount with the chosen provider and names its reference. */
    private void formSubmit(Call call) throws IOException {
        JsonObject user;
        synchronized (forms) {
            user = forms.remove(String.valueOf(call.param("form_token")));
        }
        int amount = amount(String.valueOf(call.param("amount")));
        if (user == null) {
            page(call, 401, "This form has expired", "");
        } else if (amount < 50) {
            page(call, 422, "Minimum TopUp Amount is NRs. 50!", "");
        } else {
            String ref = reference("WEB");
            JsonObject tx = new JsonObject();
            tx.addProperty("user_id", user.get("user_id").getAsInt());
            tx.addProperty("amount", amount);
            synchronized (pending) {
                pending.put(ref, tx);
            }
            call.server().log("web payment " + ref + ": NRs. " + amount + " by " + call.param("payment_method"));
            page(call, 200, "Pay NRs. " + amount + " with " + call.param("payment_method"), "<p>Reference " + ref
                    + "</p><a href=\"" + call.base() + "/api/v3/paymentForm/status?reference=" + ref + "\">Done</a>");
        }
    }

    /** GET paymentForm/status: credits a web payment once its provider has it paid. */
    private void formStatus(Call call) throws IOException {
        String ref = String.valueOf(call.param("reference"));
        JsonObject tx;
        synchronized (pending) {
            tx = pending.get(ref);
            if (tx != null && !tx.has("otp") && call.state().isPaid(ref)) {
                pending.remove(ref);
            } else {
                tx = null;
            }
        }
        if (tx == null) {
            page(call, 200, "Payment not completed", "<p>Reference " + ref + "</p>");
            return;
        }
        JsonObject user = call.state().findUser("user_id", tx.get("user_id").getAsString());
        call.state().credit(user, tx.get("amount").getAsInt());
        page(call, 200, "Payment received", "<p>Your balance is NRs. " + money(call.state().balance(user)) + "</p>");
    }

    /** The seed coupon of the list with this code (ignoring case), or null. */
    private static JsonObject coupon(State state, String list, String code) {
        synchronized (state) {
            for (JsonElement e : state.seed().getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * True when one of the user's purchases was made with this coupon (ignoring case); a package
     * bought without one has "coupon": null.
     */
    static boolean used(State state, JsonObject user, String code) {
        for (JsonObject p : state.purchases(user)) {
            JsonObject item = p.getAsJsonObject("item");
            JsonElement used = item == null ? null : item.get("coupon");
            if (used != null && !used.isJsonNull() && used.getAsString().equalsIgnoreCase(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * POST coupons/redeem/campaign: a campaign coupon grants every channel for its days, once per
     * user; the grant is recorded, and the channels' purchase state and streams honour it until it
     * ends ({@link State#channelPurchase}).
     */
    private void campaignCoupon(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        String code = call.param("coupon");
        JsonObject c = coupon(call.state(), "campaign_coupons", code);
        if (c == null) {
            call.fail(422, "The coupon code is invalid.");
        } else if (used(call.state(), user, code)) {
            call.fail(422, "You have already redeemed this coupon.");
        } else {
            JsonObject item = new JsonObject();
            item.addProperty("coupon", c.get("code").getAsString());
            item.addProperty("expiry_date", State.expiry("day", c.get("days").getAsInt()));
            call.state().recordPurchase(user, "campaign_coupon", item, 0);
            JsonObject data = new JsonObject();
            data.addProperty("success", c.get("success").getAsString());
            data.addProperty("expiry_date", item.get("expiry_date").getAsString());
            JsonObject out = new JsonObject();
            out.add("data", data);
            call.ok(out);
        }
    }

    /** The package with this id in the seed's "packages" (channel, movie and premium packages), or null. */
    private static JsonObject seedPackage(Call call, String id) {
        JsonObject pack = BuyArea.channelPackage(call, id);
        return pack != null ? pack : BuyArea.find(BuyArea.seedPackages(call).getAsJsonArray("movie_packages"), "package_id", id);
    }

    /**
     * POST coupons/redeem/package: previews a package coupon on the price of the package's tier
     * of this type; a coupon the user has bought with before is refused.
     */
    private void packageCoupon(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        String code = call.param("coupon");
        JsonObject c = coupon(call.state(), "package_coupons", code);
        JsonObject pack = seedPackage(call, String.valueOf(call.param("package_id")));
        JsonObject tier = null;
        for (int i = 0; pack != null && i < BuyArea.prices(pack, user).size(); i++) {
            JsonObject t = BuyArea.prices(pack, user).get(i).getAsJsonObject();
            if (tier == null && t.get("type").getAsString().equals(call.param("type"))) {
                tier = t;
            }
        }
        if (c == null) {
            call.fail(422, "The coupon code is invalid.");
        } else if (used(call.state(), user, code)) {
            call.fail(422, "You have already used this coupon.");
        } else if (tier == null) {
            call.fail(404, "This coupon does not apply to the package.");
        } else {
            double price = tier.get("price").getAsDouble();
            double after = Math.max(0, price - c.get("discount").getAsDouble());
            JsonObject out = new JsonObject();
            out.addProperty("message", "NRs. " + money(price - after) + " off with " + c.get("code").getAsString() + ".");
            out.addProperty("saved_amount", money(price - after));
            out.addProperty("price_after_discount", money(after));
            call.ok(out);
        }
    }

    /** The first of the item's fields that is present, as a string, or "". */
    private static String pick(JsonObject item, String... fields) {
        for (String f : fields) {
            if (item.has(f) && !item.get(f).isJsonNull()) {
                return item.get(f).getAsString();
            }
        }
        return "";
    }

    /** GET purchases/list: the caller's purchases of single channels, single movies and movie packages. */
    private void purchases(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        JsonArray channels = new JsonArray(), movies = new JsonArray(), packages = new JsonArray();
        for (JsonObject p : call.state().purchases(user)) {
            JsonObject item = p.getAsJsonObject("item");
            String type = p.get("type").getAsString();
            if (type.equals("channel")) {
                channels.add(item.deepCopy());
            } else if (type.equals("movie")) {
                JsonObject m = new JsonObject();
                m.addProperty("movie_name", pick(item, "movie_name"));
                m.addProperty("movie_picture", pick(item, "movie_picture", "movie_logo", "movie_poster"));
                m.addProperty("expiry_date", pick(item, "expiry_date"));
                movies.add(m);
            } else if (type.equals("movie_package")) {
                JsonObject m = new JsonObject();
                m.addProperty("package_name", pick(item, "package_name"));
                m.addProperty("package_description", pick(item, "package_description"));
                m.addProperty("expiry_date", pick(item, "expiry_date"));
                JsonArray includes = new JsonArray();
                JsonArray list = item.has("movies") ? item.getAsJsonArray("movies") : new JsonArray();
                for (JsonElement e : list) {
                    JsonObject one = new JsonObject();
                    one.addProperty("movie_name", pick(e.getAsJsonObject(), "movie_name"));
                    one.addProperty("movie_picture", pick(e.getAsJsonObject(), "movie_picture", "movie_logo"));
                    includes.add(one);
                }
                m.add("movie_includes", includes);
                packages.add(m);
            }
        }
        JsonObject out = new JsonObject();
        out.add("single_channels", channels);
        out.add("single_movies", movies);
        out.add("movie_packages", packages);
        call.ok(call.resolve(out));
    }
}
