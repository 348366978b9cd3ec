/*
 * Buys movie and channel packages through the app's payment dialogs and checks the results against
 * the test server's state. Screens come from BuyTest and MoreTest helpers and from
 * packagesFromMoreTab, which opens the package screen from the balance on MainActivity at position
 * 4. The account field holds the server record of whoever is logged in, and every balance and
 * purchase check reads through it, so each test must set it first. Balance purchases settle at
 * once. Wallet and operator purchases go through a code dialog and succeed only after the test
 * marks the matching charge paid with setPaid, keyed by transaction or by phone.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.main.movies.detail.MovieDetailActivity;
import com.caltelix.tvtodaynepal.modules.package_new_design.PackageNewDesignActivity;
import com.caltelix.tvtodaynepal.modules.package_new_design.movies.MoviesPackageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * M3-M8 (and A23, A24, M17): movie packages, channel packages from the More tab's balance (with a
 * package coupon), by Prabhu Pay and by Ncell, SmartCell or NTC billing, and the buy-click report.
 * Operator and Prabhu Pay charges are unpaid until the test sets them paid.
 */
public class PackageTest extends ServerTest {

    /**
     * Null until a test sets it from a login helper or a lookup; every balance and purchase
     * assertion reads through it.
     */
    private JsonObject account;

    /** Waits until the text shows anywhere in the activity's window or the latest dialog. */
    private void waitForText(Activity screen, String text) {
        // Dialog text counts only while the latest dialog is showing, so a dismissed dialog that
        // is still the latest cannot satisfy the wait.
        waitFor(text, () -> texts(screen.getWindow().getDecorView()).contains(text)
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
    }

    /** Taps the row of the package list and checks that its dialog offers what the row shows. */
    private Dialog rowDialog(RecyclerView list, int row, String price, String term, String pack) {
        MoreTest.tapRow(list, row);
        // The row shows price, term and pack name in that order; for row 1 that is 120, " / Week"
        // and Movie Week Pass.
        assertEquals(Arrays.asList(price, " / " + term, pack), texts(list.findViewHolderForAdapterPosition(row).itemView));
        Dialog confirm = BuyTest.dialog();
        // Texts are read only after the dialog has a width, so its views are laid out before they
        // are checked.
        waitFor("the dialog laid out", () -> confirm.getWindow().getDecorView().getWidth() > 0);
        // The term picks the pack label: Day gives Daily Pack, any other term gives Weekly Pack.
        assertTrue(texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList(price, (term.equals("Day") ? "Daily" : "Weekly") + " Pack", pack)));
        return confirm;
    }

    @Test
    public void aRegularMovieOpensTheMoviePackagesAndEachRowBuysWhatItShows() {
        MovieDetailActivity detail = BuyTest.openDetail(this, "Festival Classics");
        // Looked up here only for the server-side checks below.
        account = server.state().findUser("email", "user@example.com");
        press(detail.findViewById(R.id.watch_now_btn));
        MoviesPackageActivity packages = startNext(detail, MoviesPackageActivity.class);
        RecyclerView list = packages.findViewById(R.id.subscription_recycler);
        waitFor("the packages", () -> texts(list).contains("Movie Day Pass"));
        // Cancelling the first dialog must charge nothing, which the later balance of 410 bears
        // out, since the 120 row is never taken.
        press(rowDialog(list, 1, "120", "Week", "Movie Week Pass").findViewById(R.id.cancel_coupon));
        press(rowDialog(list, 3, "90", "Week", "Drama Week Pack").findViewById(R.id.copun_confirm));
        waitForText(packages, "You have bought Drama Week Pack.");
        // 410 is the starting 500, the balance the wallet test finds untouched, less the 90 of the
        // bought row; the stored user's balance string must match the server.
        assertEquals(410, server.state().balance(account), 0);
        assertEquals("410.0", storedUser().getUserBalance());
        assertEquals("week", server.state().purchased(account, "movie_package", "package_id", "4").get("time_span").getAsString());
        // The package's movies now stream.
        assertNotNull(server.state().purchased(account, "movie", "movie_id", "m12"));
        // The list is redrawn after the purchase, so the Bought label is awaited rather than
        // asserted.
        waitFor("the list redrawn", () -> texts(list).contains("Bought"));
    }

    /** Logs the seed account in and opens the channel packages from the More tab's balance. */
    private PackageNewDesignActivity openChannelPackages() {
        account = BuyTest.logIn(this, "email", "user@example.com");
        return packagesFromMoreTab();
    }

    /** The channel packages that the More tab's balance leads the logged-in user to. */
    private PackageNewDesignActivity packagesFromMoreTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        press(main.findViewById(R.id.currenct_balance));
        PackageNewDesignActivity screen = startNext(main, PackageNewDesignActivity.class);
        // Waiting for a known package name means the screen's packages have loaded before any
        // button is pressed.
        waitFor("the packages", () -> texts(screen.getWindow().getDecorView()).contains("NTV Family"));
        return screen;
    }

    @Test
    public void aChannelPackageIsBoughtFromTheBalanceWithACoupon() {
        PackageNewDesignActivity screen = openChannelPackages();
        press(screen.findViewById(R.id.txt_subscribe_week));
        // The prabhu_credit choice pays from the account balance, as the falling balance below
        // shows.
        press(BuyTest.dialog().findViewById(R.id.prabhu_credit));
        Dialog confirm = BuyTest.dialog();
        ((EditText) confirm.findViewById(R.id.edit_redeem)).setText("NOSUCH");
        // An unknown coupon is refused with the server's message, and the confirm dialog stays
        // usable for the next code.
        press(confirm.findViewById(R.id.reedem_button));
        waitForText(screen, "The coupon code is invalid.");
        ((EditText) confirm.findViewById(R.id.edit_redeem)).setText("SAVE5");
        press(confirm.findViewById(R.id.reedem_button));
        // price_modified shows the discounted price; trim allows spaces around the number.
        waitFor("the discount", () -> ((TextView) confirm.findViewById(R.id.price_modified)).getText().toString().trim().equals("55.00"));
        press(confirm.findViewById(R.id.copun_confirm));
        waitForText(screen, "You have bought NTV Family.");
        // 445 is the starting 500 less the discounted 55, so the coupon price is what was charged.
        assertEquals(445, server.state().balance(account), 0);
        assertEquals("445.0", storedUser().getUserBalance());
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Bought"));
        assertNotNull(server.state().purchased(account, "channel", "channel_id", "3"));
        // M17: the buy click was reported with the package and the tier's duration.
        assertTrue(server.logLines().contains("buy click: {\"user_id\":1,\"product_id\":\"11\",\"product_type\":\"package\",\"duration\":\"1\"}"));
    }

    /** Day tier, Prabhu Pay, the number: the OTP dialog of a new transaction. */
    private Dialog prabhuOtpDialog(PackageNewDesignActivity screen) {
        press(screen.findViewById(R.id.subscribe_day_package));
        press(BuyTest.dialog().findViewById(R.id.prabhu_pay));
        Dialog number = BuyTest.dialog();
        ((EditText) number.findViewById(R.id.prabhu_mobile)).setText("9812345678");
        press(number.findViewById(R.id.submit_button));
        // edit_text_one marks the code dialog, as against the number dialog it replaces.
        waitFor("the OTP dialog", () -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.edit_text_one) != null);
        return BuyTest.dialog();
    }

    @Test
    public void prabhuPayNeedsTheOtpAndAPaidTransaction() {
        PackageNewDesignActivity screen = openChannelPackages();
        press(screen.findViewById(R.id.subscribe_day_package));
        press(BuyTest.dialog().findViewById(R.id.prabhu_pay));
        Dialog number = BuyTest.dialog();
        // The day tier's price, 10, is carried into the number dialog's amount field.
        assertEquals("10", ((TextView) number.findViewById(R.id.prabhu_amount)).getText().toString());
        press(number.findViewById(R.id.submit_button));
        // Submitting with an empty number leaves a snackbar in the same dialog, which is then
        // dismissed so the next attempt starts afresh.
        waitFor("the snackbar", () -> texts(number.getWindow().getDecorView()).contains("Please Enter Mobile Number!"));
        number.dismiss();

        Dialog code = prabhuOtpDialog(screen);
        // The wrong code is picked to differ from the right one: 1111 if the right one is 0000,
        // otherwise 0000.
        enterOtp(code, "0000".equals(otp("prabhu:9812345678")) ? "1111" : "0000");
        waitFor("the refusal", () -> texts(code.getWindow().getDecorView()).contains("The OTP is invalid."));
        code.dismiss();

        // The right OTP for a transaction Prabhu Pay has not confirmed: unpaid.
        Dialog code2 = prabhuOtpDialog(screen);
        enterOtp(code2, otp("prabhu:9812345678"));
        waitFor("the refusal", () -> texts(code2.getWindow().getDecorView()).contains("Prabhu Pay has not confirmed the payment."));
        code2.dismiss();
        // Neither refusal may record a purchase.
        assertTrue(server.state().purchases(account).isEmpty());

        // The test confirms the next transaction's payment: bought, and the balance untouched.
        Dialog code3 = prabhuOtpDialog(screen);
        // setPaid must run after the number step, which is when the server logs the new
        // transaction, and before the code is entered; lastTransaction picks that newest one.
        server.state().setPaid(lastTransaction());
        enterOtp(code3, otp("prabhu:9812345678"));
        waitFor("the purchase", () -> "You have bought NTV Family.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // 500 unchanged shows this purchase went through the wallet and did not touch the balance.
        assertEquals(500, server.state().balance(account), 0);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Bought"));
    }

    /** Types the OTP into the six boxes of the operator's code dialog and submits it. */
    private static void enterSixDigits(Dialog dialog, String otp) {
        enterCode(dialog, otp);
        // Presses submit_code, the operator dialog's button; enterOtp uses submit_button for the
        // wallet dialog instead.
        press(dialog.findViewById(R.id.submit_code));
    }

    /** Resends the OTP from the code dialog: a new code dialog. */
    private Dialog resend(Dialog code) {
        press(code.findViewById(R.id.resend_otp));
        // Comparing with the old dialog stops the wait from passing on the dialog that was already
        // open.
        waitFor("a new code dialog", () -> ShadowDialog.getLatestDialog() != code && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.submit_code) != null);
        return noticeGone(BuyTest.dialog());
    }

    @Test
    public void anNcellSubscriberPaysWithTheOtpAndNcellsCharge() {
        logInNcell();
        PackageNewDesignActivity screen = packagesFromMoreTab();
        press(screen.findViewById(R.id.subscribe_day_package));
        press(BuyTest.dialog().findViewById(R.id.ncell_pay));
        BuyTest.confirm("Confirm Purchase");
        waitFor("the code dialog", () -> BuyTest.dialog().findViewById(R.id.submit_code) != null);
        Dialog code = noticeGone(BuyTest.dialog());
        String otp = otp("ncell:9801234567");
        enterSixDigits(code, otp.equals("000000") ? "111111" : "000000");
        waitFor("the wrong code", () -> texts(code.getWindow().getDecorView()).contains("The code is invalid or has expired."));

        // Resending gives a fresh dialog; with the right code the request now reaches the operator
        // charge, which fails because nothing is marked paid.
        Dialog code2 = resend(code);
        enterSixDigits(code2, otp("ncell:9801234567"));
        waitFor("Ncell's refusal", () -> texts(code2.getWindow().getDecorView()).contains("The operator could not charge 9801234567. Please check your balance."));
        assertTrue(server.state().purchases(account).isEmpty());

        // This operator's charge is keyed by prefix and phone, so marking that key paid lets the
        // next attempt through, on a newly resent code dialog.
        server.state().setPaid("ncell:9801234567");
        Dialog code3 = resend(code2);
        enterSixDigits(code3, otp("ncell:9801234567"));
        waitFor("the purchase", () -> "You have bought NTV Family.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNotNull(server.state().purchased(account, "channel_package", "package_id", "11"));
        // A package purchase also marks the stored user premium.
        assertTrue(storedUser().getPremium());
    }

    @Test
    public void anNtcSubscriberPaysWithTheOtpOfItsTransactionAndNtcsCharge() {
        account = BuyTest.logIn(this, "telephone", "9841000001");
        PackageNewDesignActivity screen = packagesFromMoreTab();
        press(screen.findViewById(R.id.txt_subscribe_month));
        press(BuyTest.dialog().findViewById(R.id.ntc_pay));
        BuyTest.confirm("Confirm Purchase");
        waitFor("the code dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.submit_code) != null);
        Dialog code = noticeGone(BuyTest.dialog());
        // This operator keys its code by transaction, so the key is read from the server log
        // rather than built from the phone.
        String transaction = otpKey("ntc:");
        enterSixDigits(code, otp(transaction));
        // The first transaction is never marked paid, so even the right code ends in the
        // operator's refusal.
        waitFor("NTC's refusal", () -> texts(code.getWindow().getDecorView()).contains("NTC could not charge 9841000001. Please check your balance."));
        assertTrue(server.state().purchases(account).isEmpty());

        Dialog code2 = resend(code);
        // Resending starts a new transaction, so the key is read again; substring(4) drops the
        // four characters "ntc:" to leave the transaction id that setPaid takes.
        String paid = otpKey("ntc:");
        server.state().setPaid(paid.substring(4));
        enterSixDigits(code2, otp(paid));
        waitFor("the purchase", () -> server.state().purchased(account, "channel_package", "package_id", "11") != null);
        // The month tier was pressed, so the purchase is recorded with time_span month.
        assertEquals("month", server.state().purchased(account, "channel_package", "package_id", "11").get("time_span").getAsString());
    }

    @Test
    public void aSmartCellSubscriberPaysWithTheOtpAndSmartCellsCharge() {
        // Adds a smartcell-type account on the server; its phone key is marked paid before the
        // purchase, so the first right code succeeds.
        JsonObject smart = new JsonObject();
        smart.addProperty("username", "9611234567");
        smart.addProperty("telephone", "9611234567");
        smart.addProperty("user_type", "smartcell");
        smart.addProperty("is_trial", 0);
        server.state().addUser(smart);
        account = BuyTest.logIn(this, "telephone", "9611234567");
        server.state().setPaid("smartcell:9611234567");
        PackageNewDesignActivity screen = packagesFromMoreTab();
        // A SmartCell subscriber's second tier is the two-week pack, and shows so.
        assertEquals("2 Week Pack", ((TextView) screen.findViewById(R.id.text_two_week)).getText().toString());
        assertEquals("100", ((TextView) screen.findViewById(R.id.pg_price_week)).getText().toString());
        press(screen.findViewById(R.id.txt_subscribe_week));
        press(BuyTest.dialog().findViewById(R.id.smart_cell_pay));
        // The confirmation names the two-week one-time pack and says the charge comes from the
        // subscriber's balance.
        assertTrue(texts(BuyTest.dialog().getWindow().getDecorView()).contains("Do you want to buy Nepal Television 2 weeks OneTime Pack? You will be charged from your Smartcell balance."));
        BuyTest.confirm("Confirm Purchase");
        waitFor("the code dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.submit_code) != null);
        enterSixDigits(BuyTest.dialog(), otp("smartcell:9611234567"));
        waitFor("the purchase", () -> "You have bought NTV Family.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The two-week tier is stored with time_span weeks, where a week pack bought elsewhere
        // stores week.
        assertEquals("weeks", server.state().purchased(account, "channel_package", "package_id", "11").get("time_span").getAsString());
    }

    /** The key ("ntc:TRANSACTION") of the last OTP the server logged whose key starts so. */
    private String otpKey(String prefix) {
        String found = null;
        for (String line : server.logLines()) {
            // found keeps being overwritten, so the last matching line wins.
            if (line.startsWith("OTP for " + prefix)) {
                // For a line "OTP for ntc:T7:123456" with prefix "ntc:", this yields "ntc:T7";
                // cutting at the last colon keeps any colon inside the key.
                found = line.substring("OTP for ".length(), line.lastIndexOf(':'));
            }
        }
        // Fails the test when the server logged no code with that prefix.
        assertNotNull(found);
        return found;
    }

    /** Stores an Ncell subscriber's account on the server and logs it in. */
    private void logInNcell() {
        JsonObject ncell = new JsonObject();
        ncell.addProperty("username", "9801234567");
        ncell.addProperty("telephone", "9801234567");
        ncell.addProperty("user_type", "ncell");
        ncell.addProperty("is_trial", 0);
        ncell.addProperty("user_balance", 100);
        server.state().addUser(ncell);
        // Sets the account field, so later balance and purchase checks read this subscriber.
        account = BuyTest.logIn(this, "telephone", "9801234567");
    }

    /** The transaction id in the server's last Prabhu Pay OTP answer, from its log. */
    private String lastTransaction() {
        List<String> lines = server.logLines();
        // Scans from the end so the newest transaction is returned when several attempts each
        // logged one.
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith("prabhu transaction: ")) {
                return lines.get(i).substring("prabhu transaction: ".length());
            }
        }
        // Fails the test when no wallet transaction was logged yet, such as when the number step
        // did not reach the server.
        throw new AssertionError("no transaction");
    }

    private static void enterOtp(Dialog dialog, String otp) {
        enterCode(dialog, otp);
        // Presses submit_button, the wallet code dialog's button, where enterSixDigits presses
        // submit_code.
        press(dialog.findViewById(R.id.submit_button));
    }
}
