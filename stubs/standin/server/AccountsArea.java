/*
 * Handlers read request parameters from Call, look accounts up and change them in the shared State
 * (under its lock), and answer with ok, reply or fail. Where requireUser gives null, a handler
 * stops and leaves the answer to it. Password reset runs in order: forget sends an OTP under
 * "reset:" and the stored email, verify turns a right code into a token kept per lowercased email,
 * and reset needs that token and drops it only once the new password passes. New passwords need 8
 * characters at sign-up and reset but 6 at change. Social sign-ups get no password, so forget
 * answers 404 for them.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the app's account endpoints: email, ISP, Barahi, Facebook and Google logins,
 * sign-up, the forgotten-password code and reset, session validation, profile update, password
 * change, logout and the wallet balance. Passwords are checked against the seed's (or signed-up)
 * accounts, every login issues a new token, a reset code is "mailed" to the server's log.
 */
public class AccountsArea implements Area {

    /** Reset tokens handed out by a checked code, by email; the reset must send one back. */
    private final Map<String, String> resetTokens = new HashMap<>();

    @Override
    public void register(StandInServer server) {
        server.on("POST", "/api/v1/ntv/login", this::login);
        server.on("POST", "/api/v1/ntv/isp/login", this::ispLogin);
        server.on("POST", "/api/v5/isp/login", this::ispLogin);
        server.on("POST", "/api/v3/barahi/login", this::barahiLogin);
        server.on("POST", "/api/v1/ntv/login/facebook", call -> socialLogin(call, "facebook_id"));
        server.on("POST", "/api/v1/ntv/login/gmail", call -> socialLogin(call, "google_id"));
        server.on("POST", "/api/v1/ntv/signup", this::signUp);
        server.on("POST", "/api/v1/ntv/password/forget", this::forgetPassword);
        server.on("POST", "/api/v1/ntv/password/code/verify", this::verifyResetCode);
        server.on("POST", "/api/v1/ntv/password/reset", this::resetPassword);
        server.on("GET", "/api/v1/ntv/validateLogin", this::validateLogin);
        server.on("POST", "/api/v3/user/update", this::updateProfile);
        server.on("POST", "/api/v3/user/changePassword", this::changePassword);
        server.on("GET", "/api/v3/logout", this::logout);
        server.on("GET", "/api/v3/user_balance", this::balance);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The account with this email or username whose password matches, or null. */
    private static JsonObject withPassword(Call call, String login, String password) {
        JsonObject user = call.state().findUser("email", login);
        if (user == null) {
            user = call.state().findUser("username", login);
        }
        return user != null && user.has("password") && user.get("password").getAsString().equals(password)
                ? user : null;
    }

    /** The User entity the app stores: the account without its password, with a new token. */
    private static void answerLogin(Call call, JsonObject user) throws IOException {
        call.state().issueToken(user);
        JsonObject out = call.resolve(call.state().publicUser(user)).getAsJsonObject();
        if (!out.has("popup_message")) {
            out.add("popup_message", new JsonObject());
        }
        call.server().log("login: " + user.get("user_id") + " " + user.get("email"));
        call.ok(out);
    }

    /** POST login: email (or username) and password; 422 when one is missing, 401 when wrong. */
    private void login(Call call) throws IOException {
        String email = call.param("email"), password = call.param("password");
        if (blank(email) || blank(password)) {
            call.fail(422, "The email and password fields are required.");
            return;
        }
        JsonObject user = withPassword(call, email.trim(), password);
        if (user == null) {
            call.fail(401, "These credentials do not match our records.");
        } else {
            answerLogin(call, user);
        }
    }

    /** POST isp/login: username, password and the ISP's group_id, the account's user_group. */
    private void ispLogin(Call call) throws IOException {
        groupLogin(call, call.param("group_id"));
    }

    /** POST barahi/login: username and password of an account of the Barahi ISP (group "5"). */
    private void barahiLogin(Call call) throws IOException {
        groupLogin(call, "5");
    }

    private void groupLogin(Call call, String group) throws IOException {
        String username = call.param("username"), password = call.param("password");
        if (blank(username) || blank(password) || blank(group)) {
            call.fail(422, "The username and password fields are required.");
            return;
        }
        JsonObject user = withPassword(call, username, password);
        if (user == null || !user.has("user_group") || !user.get("user_group").getAsString().equals(group.trim())) {
            call.fail(401, "Invalid ISP username or password.");
        } else {
            answerLogin(call, user);
        }
    }

    /**
     * POST login/facebook and login/gmail: the account with this provider id is logged in; an
     * unknown id gets a new account, made from the names, email and avatar sent. An unknown id is
     * never joined to an existing account by its email: that would sign it in with no credential.
     */
    private void socialLogin(Call call, String idField) throws IOException {
        String id = call.param(idField), email = call.param("email");
        if (blank(id) || blank(email)) {
            call.fail(422, "The " + idField + " and email fields are required.");
            return;
        }
        JsonObject user = call.state().findUser(idField, id);
        if (user == null) {
            user = newAccount(call.param("first_name"), call.param("last_name"), email, "");
            user.addProperty("avatar", call.param("avatar") == null ? "" : call.param("avatar"));
            user.addProperty(idField, id);
            call.state().addUser(user);
        }
        answerLogin(call, user);
    }

    private static JsonObject newAccount(String first, String last, String email, String telephone) {
        JsonObject user = new JsonObject();
        user.addProperty("username", email);
        user.addProperty("first_name", first == null ? "" : first);
        user.addProperty("last_name", last == null ? "" : last);
        user.addProperty("email", email);
        user.addProperty("telephone", telephone);
        user.addProperty("user_type", "normal");
        user.addProperty("avatar", "");
        String now = State.now();
        user.addProperty("signup_date", now.substring(0, 10));
        user.addProperty("created_at", now);
        user.addProperty("notification", 0);
        user.addProperty("is_trial", 0);
        user.addProperty("premium", false);
        user.addProperty("user_group", "default");
        return user;
    }

    /** The first failed rule of a new password and its confirmation, or null. */
    private static String passwordProblem(String password, String confirmation, int min) {
        if (blank(password)) {
            return "The password field is required.";
        }
        if (password.length() < min) {
            return "The password must be at least " + min + " characters.";
        }
        return password.equals(confirmation) ? null : "The password confirmation does not match.";
    }

    /** POST ntv/signup: stores the account and answers 201; 422 for a bad or taken email. */
    private void signUp(Call call) throws IOException {
        String email = call.param("email");
        String problem = blank(call.param("firstName")) ? "The first name field is required."
                : blank(email) || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "The email must be a valid email address."
                : call.state().findUser("email", email.trim()) != null ? "The email has already been taken."
                : passwordProblem(call.param("password"), call.param("password_confirmation"), 8);
        if (problem != null) {
            call.fail(422, problem);
            return;
        }
        JsonObject user = newAccount(call.param("firstName"), call.param("lastName"), email.trim(),
                call.param("telephone") == null ? "" : call.param("telephone"));
        user.addProperty("password", call.param("password"));
        call.state().addUser(user);
        JsonObject out = new JsonObject();
        out.addProperty("message", "Your account has been created. Please log in.");
        call.reply(201, out);
    }

    /** POST password/forget: mails (logs) a six-digit code for a known email; 404 for unknown. */
    private void forgetPassword(Call call) throws IOException {
        String email = call.param("email");
        if (blank(email)) {
            call.fail(422, "The email field is required.");
            return;
        }
        JsonObject user = call.state().findUser("email", email.trim());
        if (user == null || !user.has("password")) {
            call.fail(404, "We can't find a user with that email address.");
            return;
        }
        call.state().sendOtp("reset:" + user.get("email").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("message", "We have e-mailed your password reset code.");
        call.ok(out);
    }

    /** POST password/code/verify: a right code gives the token that the reset must send. */
    private void verifyResetCode(Call call) throws IOException {
        String email = call.param("email");
        if (blank(email) || !call.state().checkOtp("reset:" + email.trim(), call.param("code"))) {
            call.fail(422, "The reset code is invalid.");
            return;
        }
        String token = call.state().hex(8);
        synchronized (resetTokens) {
            resetTokens.put(email.trim().toLowerCase(), token);
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", token);
        call.ok(out);
    }

    /** POST password/reset: with the token of a checked code, sets the new password. */
    private void resetPassword(Call call) throws IOException {
        String email = call.param("email") == null ? "" : call.param("email").trim();
        String token;
        synchronized (resetTokens) {
            token = resetTokens.get(email.toLowerCase());
        }
        JsonObject user = call.state().findUser("email", email);
        if (user == null || token == null || !token.equals(call.param("code"))) {
            call.fail(422, "The reset code is invalid or has expired.");
            return;
        }
        String problem = passwordProblem(call.param("password"), call.param("password_confirmation"), 8);
        if (problem != null) {
            call.fail(422, problem);
            return;
        }
        synchronized (resetTokens) {
            resetTokens.remove(email.toLowerCase());
        }
        synchronized (call.state()) {
            user.addProperty("password", call.param("password"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", "Your password has been reset.");
        call.ok(out);
    }

    /** GET validateLogin: the caller's account as it is now; 401 for an unknown token. */
    private void validateLogin(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user != null) {
            call.ok(call.resolve(call.state().publicUser(user)));
        }
    }

    /** POST user/update: sets first name, last name and telephone (all required). */
    private void updateProfile(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        String first = call.param("first_name"), last = call.param("last_name"), phone = call.param("telephone");
        if (blank(first) || blank(last) || blank(phone)) {
            call.fail(422, "The first name, last name and telephone fields are required.");
            return;
        }
        synchronized (call.state()) {
            user.addProperty("first_name", first);
            user.addProperty("last_name", last);
            user.addProperty("telephone", phone);
        }
        JsonObject out = new JsonObject();
        out.addProperty("message", "Profile updated successfully.");
        call.ok(out);
    }

    /** POST user/changePassword: checks the old password, sets the new one, answers a new token. */
    private void changePassword(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user == null) {
            return;
        }
        if (!user.has("password") || !user.get("password").getAsString().equals(call.param("old_password"))) {
            call.fail(422, "The old password is incorrect.");
            return;
        }
        String problem = passwordProblem(call.param("password"), call.param("password_confirmation"), 6);
        if (problem != null) {
            call.fail(422, problem);
            return;
        }
        synchronized (call.state()) {
            user.addProperty("password", call.param("password"));
        }
        call.state().revokeToken(call.token());
        JsonObject out = new JsonObject();
        out.addProperty("message", "Password changed successfully.");
        out.addProperty("token", call.state().issueToken(user));
        call.ok(out);
    }

    /** GET logout: the token stops working. */
    private void logout(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user != null) {
            call.state().revokeToken(call.token());
            JsonObject out = new JsonObject();
            out.addProperty("message", "Successfully logged out.");
            call.ok(out);
        }
    }

    /** GET user_balance: the caller's wallet balance. */
    private void balance(Call call) throws IOException {
        JsonObject user = call.requireUser();
        if (user != null) {
            JsonObject out = new JsonObject();
            out.addProperty("user_balance", TopUpArea.money(call.state().balance(user)));
            call.ok(out);
        }
    }
}
