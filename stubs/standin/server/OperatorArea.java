package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the telecom operators' side (Ncell, SmartCell, NTC: header enrichment, OTPs
 * texted to a phone, operator-billed subscriptions) and the set-top-box (CAS) account system.
 * Which operator a number belongs to is decided from its prefix (seed "operators"); header
 * enrichment is read from the "X-MSISDN" header that an operator's gateway would add to a
 * request made over its mobile data, so a request without it is not on that network. Phone and
 * box accounts are users in the state; every OTP is made per request, written to the log and
 * checked.
 */
public class OperatorArea implements Area {

    /** The header an operator's gateway adds with the subscriber's number. */
    static final String MSISDN = "X-MSISDN";

    /** NTC OTP transactions: transaction id -> phone. */
    private final Map<String, String> transactions = new HashMap<>();
    /** NTC hash codes given for a confirmed OTP: hash -> phone. */
    private final Map<String, String> hashes = new HashMap<>();
    /** Set-top-box password resets: cas id -> token, and the cas ids whose reset OTP was verified. */
    private final Map<String, String> resetTokens = new HashMap<>();
    private final Map<String, Boolean> resetVerified = new HashMap<>();

    @Override
    public void register(StandInServer server) {
        String ntv = "/api/v1/ntv/", v3 = "/api/v3/", v5 = "/api/v5/";
        server.on("POST", ntv + "ncell/login", call -> headerLogin(call, "ncell"));
        server.on("POST", ntv + "smartcell/login", call -> headerLogin(call, "smartcell"));
        server.on("POST", v5 + "ntc/login", call -> headerLogin(call, "ntc"));
        server.on("POST", ntv + "otp/ncell", call -> sendOtp(call, "ncell"));
        server.on("POST", ntv + "otp/smartcell", call -> sendOtp(call, "smartcell"));
        server.on("POST", ntv + "otp/ncell/verify", call -> verifyOtp(call, "ncell", "phone"));
        server.on("POST", ntv + "otp/smartcell/verify", call -> verifyOtp(call, "smartcell", "phone_number"));
        server.on("POST", v3 + "unsubscribe/packages/ncell", call -> unsubscribe(call, "ncell"));
        server.on("POST", v3 + "unsubscribe/packages/smartcell", call -> unsubscribe(call, "smartcell"));
        server.on("GET", v3 + "ncell/check", call -> networkCheck(call, "ncell"));
        server.on("GET", v3 + "smartcell/check", call -> networkCheck(call, "smartcell"));
        server.on("POST", v5 + "ntc/check/register", this::ntcCheck);
        server.on("POST", v5 + "ntc/otp", this::ntcOtp);
        server.on("POST", v5 + "ntc/confirm/otp", this::ntcConfirm);
        server.on("POST", v5 + "ntc/register", call -> ntcPassword(call, true));
        server.on("POST", v5 + "ntc/password/reset", call -> ntcPassword(call, false));
        server.on("POST", v5 + "ntc/normal/login", this::ntcLogin);
        server.on("POST", v5 + "stb/login", this::stbLogin);
        server.on("POST", v5 + "stb/register", this::stbRegister);
        server.on("POST", v5 + "stb/otp", this::stbOtp);
        server.on("POST", v5 + "stb/activate", this::stbActivate);
        server.on("POST", v5 + "stb/forget/password", this::stbForgot);
        server.on("POST", v5 + "stb/otp/verify", this::stbVerifyReset);
        server.on("POST", v5 + "stb/reset/password", this::stbReset);
    }

    /** The operator ("ncell", "smartcell", "ntc") whose prefix the number has, or null. */
    static String operatorOf(State state, String phone) {
        if (phone == null || !phone.matches("\\d{10}")) {
            return null;
        }
        JsonObject prefixes = state.seed().getAsJsonObject("operators").getAsJsonObject("prefixes");
        for (Map.Entry<String, JsonElement> e : prefixes.entrySet()) {
            for (JsonElement p : e.getValue().getAsJsonArray()) {
                if (phone.startsWith(p.getAsString())) {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    private static String label(String operator) {
        return operator.equals("ncell") ? "Ncell" : operator.equals("smartcell") ? "SmartCell" : "NTC";
    }

    /** The account of this operator for the number, or null. */
    private static JsonObject account(State state, String operator, String phone) {
        synchronized (state) {
            for (JsonElement e : state.users()) {
                JsonObject u = e.getAsJsonObject();
                if (u.has("telephone") && u.get("telephone").getAsString().equals(phone)
                        && u.has("user_type") && u.get("user_type").getAsString().equals(operator)) {
                    return u;
                }
            }
        }
        return null;
    }

    /** The operator's account for the number, stored on first use (operator sign-in needs no sign-up). */
    private static JsonObject accountOrNew(State state, String operator, String phone) {
        JsonObject user = account(state, operator, phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("username", phone);
            user.addProperty("first_name", label(operator));
            user.addProperty("last_name", "Subscriber");
            user.addProperty("telephone", phone);
            user.addProperty("user_type", operator);
            user.addProperty("premium", false);
            user = state.addUser(user);
            withAvatar(user);
        }
        return user;
    }

    /** Every account has a picture, as the settings screen expects. */
    private static void withAvatar(JsonObject user) {
        user.addProperty("avatar", "{base}/media/avatar-" + user.get("user_id").getAsInt() + ".png");
    }

    /** The user answer of a login: a fresh token, no password. */
    private static void loggedIn(Call call, JsonObject user) throws IOException {
        call.state().issueToken(user);
        call.ok(call.resolve(call.state().publicUser(user)));
    }

    /**
     * Header login: logs in the subscriber whose number the operator's gateway put in the request;
     * without it (not on the operator's mobile data) 401, which sends the app to the OTP login.
     */
    private void headerLogin(Call call, String operator) throws IOException {
        String msisdn = call.header(MSISDN);
        if (!operator.equals(operatorOf(call.state(), msisdn))) {
            call.fail(401, "Your number could not be detected. Please log in with your " + label(operator) + " number.");
            return;
        }
        loggedIn(call, accountOrNew(call.state(), operator, msisdn));
    }

    /** Texts an OTP to an operator number: 422 unless the number is the operator's. */
    private void sendOtp(Call call, String operator) throws IOException {
        String phone = call.param("phone");
        if (phone == null || phone.isEmpty()) {
            call.fail(422, "The phone field is required.");
        } else if (!operator.equals(operatorOf(call.state(), phone))) {
            call.fail(422, "The number does not belong to " + label(operator) + ".");
        } else {
            call.state().sendOtp(operator + ":" + phone);
            JsonObject out = new JsonObject();
            out.addProperty("success", "A code has been sent to " + phone + ".");
            call.ok(out);
        }
    }

    /**
     * True when the number is the operator's and the code is the OTP last texted to it (used up
     * then); else answers 422 and gives false.
     */
    private static boolean operatorOtp(Call call, String operator, String phone) throws IOException {
        if (!operator.equals(operatorOf(call.state(), phone))) {
            call.fail(422, "The number does not belong to " + label(operator) + ".");
            return false;
        }
        return call.requireOtp(operator + ":" + phone, call.param("code"));
    }

    /** Checks an operator OTP and logs the number's subscriber in. */
    private void verifyOtp(Call call, String operator, String phoneField) throws IOException {
        String phone = call.param(phoneField);
        if (operatorOtp(call, operator, phone)) {
            loggedIn(call, accountOrNew(call.state(), operator, phone));
        }
    }

    /** Ends the caller's operator-billed subscription, confirmed by the OTP sent to the number. */
    private void unsubscribe(Call call, String operator) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        if (operatorOtp(call, operator, call.param("phone"))) {
            synchronized (call.state()) {
                user.addProperty("subscribed", false);
            }
            call.server().log("unsubscribed: user " + user.get("user_id") + " from " + operator);
            JsonObject out = new JsonObject();
            out.addProperty("success", "Your " + label(operator) + " package has been unsubscribed.");
            call.ok(out);
        }
    }

    /** Whether the (logged-in) request came over the operator's network, by its gateway header. */
    private void networkCheck(Call call, String operator) throws IOException {
        if (call.requireUser() != null) {
            JsonObject out = new JsonObject();
            out.addProperty("network", operator.equals(operatorOf(call.state(), call.header(MSISDN))));
            call.ok(out);
        }
    }

    /** An answer of the NTC OTP calls: the number, whether it has a password, and (OTP sent) its transaction. */
    private JsonObject ntcOtpAnswer(Call call, String phone, boolean registered, boolean sendOtp) {
        JsonObject out = new JsonObject();
        out.addProperty("phone", phone);
        out.addProperty("registered", registered);
        if (sendOtp) {
            String transaction = call.state().hex(8);
            synchronized (transactions) {
                transactions.put(transaction, phone);
            }
            call.state().sendOtp("ntc:" + phone);
            out.addProperty("transaction_id", transaction);
        }
        return out;
    }

    /** True when the number is an NTC number; else answers 422 and gives false. */
    static boolean ntcNumber(Call call, String phone) throws IOException {
        if (!"ntc".equals(operatorOf(call.state(), phone))) {
            call.fail(422, "The number is not an NTC number.");
            return false;
        }
        return true;
    }

    /** Is the NTC number registered (has a password)? If not, an OTP is sent to register it. */
    private void ntcCheck(Call call) throws IOException {
        String phone = call.param("phone");
        if (ntcNumber(call, phone)) {
            JsonObject user = account(call.state(), "ntc", phone);
            boolean registered = user != null && user.has("password");
            call.ok(ntcOtpAnswer(call, phone, registered, !registered));
        }
    }

    /** Sends an OTP to reset the password of a registered NTC number. */
    private void ntcOtp(Call call) throws IOException {
        String phone = call.param("phone");
        if (ntcNumber(call, phone)) {
            if (account(call.state(), "ntc", phone) == null) {
                call.fail(422, "The number is not registered.");
            } else {
                call.ok(ntcOtpAnswer(call, phone, true, true));
            }
        }
    }

    /** Checks the OTP of a transaction (sent as a number, so leading zeros are gone) and gives a hash code. */
    private void ntcConfirm(Call call) throws IOException {
        String phone = call.param("phone");
        String transaction = call.param("transaction_id");
        String code;
        try {
            code = String.format("%06d", Integer.parseInt(call.param("code")));
        } catch (RuntimeException e) {
            code = null;
        }
        synchronized (transactions) {
            if (phone == null || !phone.equals(transactions.get(transaction))) {
                call.fail(422, "Invalid transaction.");
                return;
            }
        }
        if (!call.requireOtp("ntc:" + phone, code)) {
            return;
        }
        String hash = call.state().hex(8);
        synchronized (transactions) {
            transactions.remove(transaction);
            hashes.put(hash, phone);
        }
        JsonObject out = new JsonObject();
        out.addProperty("hash_code", hash);
        call.ok(out);
    }

    /** Sets the password of the number a hash code was given for (register or reset) and logs it in. */
    private void ntcPassword(Call call, boolean register) throws IOException {
        String phone;
        synchronized (transactions) {
            phone = hashes.get(call.param("hash_code"));
        }
        String password = call.param("password");
        if (phone == null) {
            call.fail(422, "The code has expired. Please try again.");
        } else if (password == null || password.length() < 8) {
            call.fail(422, "The password must be at least 8 characters.");
        } else if (!password.equals(call.param("password_confirmation"))) {
            call.fail(422, "The password confirmation does not match.");
        } else {
            JsonObject user = register ? accountOrNew(call.state(), "ntc", phone) : account(call.state(), "ntc", phone);
            if (user == null) {
                call.fail(422, "The number is not registered.");
                return;
            }
            synchronized (transactions) {
                hashes.remove(call.param("hash_code"));
            }
            synchronized (call.state()) {
                user.addProperty("password", password);
            }
            loggedIn(call, user);
        }
    }

    /** NTC login with the number and its password. */
    private void ntcLogin(Call call) throws IOException {
        JsonObject user = account(call.state(), "ntc", call.param("phone"));
        if (user == null || !user.has("password") || !user.get("password").getAsString().equals(call.param("password"))) {
            call.fail(401, "Invalid phone number or password.");
        } else {
            loggedIn(call, user);
        }
    }

    /** The account of the set-top box, or null. */
    private static JsonObject box(State state, String casId) {
        return casId == null || casId.isEmpty() ? null : state.findUser("cas_id", casId);
    }

    private static JsonObject mobile(JsonObject box) {
        JsonObject out = new JsonObject();
        out.addProperty("mobile_number", box.get("telephone").getAsString());
        return out;
    }

    /** Set-top-box login: 401 while the box is not activated by its OTP. */
    private void stbLogin(Call call) throws IOException {
        JsonObject box = box(call.state(), call.param("cas_id"));
        if (box == null || !box.get("password").getAsString().equals(call.param("password"))) {
            call.fail(422, "Invalid CAS ID or password.");
        } else if (!box.get("activated").getAsBoolean()) {
            call.fail(401, "Your set-top box is not verified yet.");
        } else {
            loggedIn(call, box);
        }
    }

    /** Signs up a known, not yet registered box and texts an OTP to activate it. */
    private void stbRegister(Call call) throws IOException {
        String casId = call.param("cas_id"), mobile = call.param("mobile"), password = call.param("password");
        JsonArray boxes = call.state().seed().getAsJsonObject("operators").getAsJsonArray("stb_boxes");
        if (casId == null || !boxes.toString().contains("\"" + casId + "\"")) {
            call.fail(422, "The CAS ID is not valid.");
        } else if (box(call.state(), casId) != null) {
            call.fail(422, "The CAS ID has already been registered.");
        } else if (mobile == null || !mobile.matches("\\d{10}")) {
            call.fail(422, "The mobile must be 10 digits.");
        } else if (password == null || password.length() < 8 || !password.equals(call.param("password_confirmation"))) {
            call.fail(422, "The password must be at least 8 characters and match its confirmation.");
        } else {
            JsonObject box = new JsonObject();
            box.addProperty("username", casId);
            box.addProperty("first_name", "Set-top box");
            box.addProperty("last_name", casId);
            box.addProperty("cas_id", casId);
            box.addProperty("telephone", mobile);
            box.addProperty("password", password);
            box.addProperty("activated", false);
            box.addProperty("user_type", "stb");
            withAvatar(call.state().addUser(box));
            call.state().sendOtp("stb:" + casId);
            call.addHeader("message", "Registered. Enter the code sent to " + mobile + ".");
            call.ok(new JsonObject());
        }
    }

    /** Texts an OTP to the box's mobile. */
    private void stbOtp(Call call) throws IOException {
        JsonObject box = box(call.state(), call.param("cas_id"));
        if (box == null) {
            call.fail(422, "The CAS ID is not registered.");
        } else {
            call.state().sendOtp("stb:" + box.get("cas_id").getAsString());
            call.ok(mobile(box));
        }
    }

    /** Activates the box with its OTP. */
    private void stbActivate(Call call) throws IOException {
        JsonObject box = box(call.state(), call.param("cas_id"));
        if (box == null) {
            call.fail(422, "The CAS ID is not registered.");
        } else if (call.requireOtp("stb:" + box.get("cas_id").getAsString(), call.param("code"))) {
            synchronized (call.state()) {
                box.addProperty("activated", true);
            }
            call.ok(mobile(box));
        }
    }

    /** Starts a password reset: a token for the reset and an OTP to the box's mobile. */
    private void stbForgot(Call call) throws IOException {
        JsonObject box = box(call.state(), call.param("cas_id"));
        if (box == null) {
            call.fail(422, "The CAS ID is not registered.");
            return;
        }
        String casId = box.get("cas_id").getAsString(), token = call.state().hex(8);
        synchronized (resetTokens) {
            resetTokens.put(casId, token);
            resetVerified.remove(casId);
        }
        call.state().sendOtp("stb:" + casId);
        JsonObject out = mobile(box);
        out.addProperty("token", token);
        call.ok(out);
    }

    /** Checks the reset OTP (type=password_reset). */
    private void stbVerifyReset(Call call) throws IOException {
        String casId = call.param("cas_id");
        if (!"password_reset".equals(call.param("type")) || box(call.state(), casId) == null) {
            call.fail(422, "The CAS ID is not registered.");
        } else if (call.requireOtp("stb:" + casId, call.param("code"))) {
            synchronized (resetTokens) {
                resetVerified.put(casId, true);
            }
            call.addHeader("message", "Code verified.");
            call.ok(new JsonObject());
        }
    }

    /** Sets the new password of a box whose reset token and OTP were checked. */
    private void stbReset(Call call) throws IOException {
        String casId = call.param("cas_id"), password = call.param("password");
        JsonObject box = box(call.state(), casId);
        boolean allowed;
        synchronized (resetTokens) {
            allowed = box != null && resetVerified.containsKey(casId)
                    && resetTokens.get(casId) != null && resetTokens.get(casId).equals(call.param("token"));
        }
        if (!allowed) {
            call.fail(422, "The reset has expired. Please try again.");
        } else if (password == null || password.length() < 8 || !password.equals(call.param("password_confirmation"))) {
            call.fail(422, "The password must be at least 8 characters and match its confirmation.");
        } else {
            synchronized (resetTokens) {
                resetTokens.remove(casId);
                resetVerified.remove(casId);
            }
            synchronized (call.state()) {
                box.addProperty("password", password);
            }
            call.addHeader("message", "Your password has been reset. Please log in.");
            call.ok(new JsonObject());
        }
    }
}
