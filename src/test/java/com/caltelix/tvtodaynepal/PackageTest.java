package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.modules.main.movies.detail.MovieDetailActivity;
import com.caltelix.tvtodaynepal.modules.package_new_design.PackageNewDesignActivity;
import com.caltelix.tvtodaynepal.modules.package_new_design.movies.MoviesPackageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.realm.Realm;

/** M3-M8: movie packages, channel packages from the balance, by Prabhu Pay and operator billing. */
public class PackageTest extends ServerTest {

    private JsonObject account;

    /** The last OTP the server logged for the key. */
    String otp(String key) {
        String found = null;
        for (String line : server.logLines()) {
            if (line.startsWith("OTP for " + key + ": ")) {
                found = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        assertNotNull("no OTP for " + key, found);
        return found;
    }

    private static String balance() {
        return Realm.getDefaultInstance().where(User.class).findFirst().getUserBalance();
    }

    /** Waits until the text shows anywhere in the activity's window or the latest dialog. */
    private void waitForText(Activity screen, String text) {
        waitFor(text, () -> texts(screen.getWindow().getDecorView()).contains(text)
                || texts(BuyTest.dialog().getWindow().getDecorView()).contains(text));
    }

    @Test
    public void aRegularMovieOpensTheMoviePackagesAndOneIsBought() {
        MovieDetailActivity detail = BuyTest.openDetail(this, "Festival Classics");
        account = server.state().findUser("email", "user@example.com");
        detail.findViewById(R.id.watch_now_btn).performClick();
        MoviesPackageActivity packages = startNext(detail, MoviesPackageActivity.class);
        RecyclerView list = packages.findViewById(R.id.subscription_recycler);
        waitFor("the packages", () -> texts(list).contains("Movie Day Pass"));
        MoreTest.tapRow(list, 0);
        Dialog confirm = BuyTest.dialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Daily Pack"));
        confirm.findViewById(R.id.copun_confirm).performClick();
        waitForText(packages, "You have bought Movie Day Pass.");
        assertEquals(480, server.state().balance(account), 0);
        assertEquals("480.0", balance());
        // The package's movies now stream.
        assertNotNull(server.state().purchased(account, "movie", "movie_id", "m12"));
        waitFor("the list redrawn", () -> texts(list).contains("Bought"));
    }

    /** Logs the seed account in and opens the channel package screen on its first package. */
    private PackageNewDesignActivity openChannelPackages() {
        account = BuyTest.logIn(this, "email", "user@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageNewDesignActivity.class);
        PackageNewDesignActivity screen = Robolectric.buildActivity(PackageNewDesignActivity.class, intent).setup().get();
        waitFor("the packages", () -> texts(screen.getWindow().getDecorView()).contains("NTV Family"));
        return screen;
    }

    @Test
    public void aChannelPackageIsBoughtFromTheBalanceWithACoupon() {
        PackageNewDesignActivity screen = openChannelPackages();
        screen.findViewById(R.id.txt_subscribe_week).performClick();
        BuyTest.dialog().findViewById(R.id.prabhu_credit).performClick();
        Dialog confirm = BuyTest.dialog();
        ((EditText) confirm.findViewById(R.id.edit_redeem)).setText("NOSUCH");
        confirm.findViewById(R.id.reedem_button).performClick();
        waitForText(screen, "The coupon code is invalid.");
        ((EditText) confirm.findViewById(R.id.edit_redeem)).setText("SAVE5");
        confirm.findViewById(R.id.reedem_button).performClick();
        waitFor("the discount", () -> ((TextView) confirm.findViewById(R.id.price_modified)).getText().toString().trim().equals("55.00"));
        confirm.findViewById(R.id.copun_confirm).performClick();
        waitForText(screen, "You have bought NTV Family.");
        assertEquals(445, server.state().balance(account), 0);
        assertEquals("445.0", balance());
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Bought"));
        assertNotNull(server.state().purchased(account, "channel", "channel_id", "3"));
    }

    /** Day tier, Prabhu Pay, the number: the OTP dialog of a new transaction. */
    private Dialog prabhuOtpDialog(PackageNewDesignActivity screen) {
        screen.findViewById(R.id.subscribe_day_package).performClick();
        BuyTest.dialog().findViewById(R.id.prabhu_pay).performClick();
        Dialog number = BuyTest.dialog();
        ((EditText) number.findViewById(R.id.prabhu_mobile)).setText("9812345678");
        number.findViewById(R.id.submit_button).performClick();
        waitFor("the OTP dialog", () -> ShadowDialog.getLatestDialog() != number && ShadowDialog.getLatestDialog().isShowing());
        return BuyTest.dialog();
    }

    @Test
    public void prabhuPayNeedsTheOtpAndAPaidTransaction() {
        PackageNewDesignActivity screen = openChannelPackages();
        screen.findViewById(R.id.subscribe_day_package).performClick();
        BuyTest.dialog().findViewById(R.id.prabhu_pay).performClick();
        Dialog number = BuyTest.dialog();
        assertEquals("10", ((TextView) number.findViewById(R.id.prabhu_amount)).getText().toString());
        number.findViewById(R.id.submit_button).performClick();
        waitFor("the snackbar", () -> texts(number.getWindow().getDecorView()).contains("Please Enter Mobile Number!"));
        number.dismiss();

        Dialog code = prabhuOtpDialog(screen);
        enterOtp(code, "0000".equals(otp("prabhu:9812345678")) ? "1111" : "0000");
        waitFor("the refusal", () -> texts(code.getWindow().getDecorView()).contains("The OTP is invalid."));
        code.dismiss();

        // The right OTP for a transaction Prabhu Pay has not confirmed: unpaid.
        Dialog code2 = prabhuOtpDialog(screen);
        enterOtp(code2, otp("prabhu:9812345678"));
        waitFor("the refusal", () -> texts(code2.getWindow().getDecorView()).contains("Prabhu Pay has not confirmed the payment."));
        code2.dismiss();
        assertTrue(server.state().purchases(account).isEmpty());

        // The test confirms the next transaction's payment: bought, and the balance untouched.
        Dialog code3 = prabhuOtpDialog(screen);
        server.state().setPaid(lastTransaction());
        enterOtp(code3, otp("prabhu:9812345678"));
        waitFor("the purchase", () -> "You have bought NTV Family.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(500, server.state().balance(account), 0);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Bought"));
    }

    /** Types the OTP into the six boxes of the operator's code dialog and submits it. */
    private static void enterSixDigits(Dialog dialog, String otp) {
        int[] boxes = {R.id.edit_text_one, R.id.edit_text_two, R.id.edit_text_three,
                R.id.edit_text_fourth, R.id.edit_text_fifth, R.id.edit_text_sixth};
        for (int i = 0; i < 6; i++) {
            ((EditText) dialog.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        }
        dialog.findViewById(R.id.submit_code).performClick();
    }

    /** Resends the OTP from the code dialog: a new code dialog. */
    private Dialog resend(Dialog code) {
        code.findViewById(R.id.resend_otp).performClick();
        waitFor("a new code dialog", () -> ShadowDialog.getLatestDialog() != code && ShadowDialog.getLatestDialog().isShowing());
        return BuyTest.dialog();
    }

    @Test
    public void anNcellSubscriberPaysWithTheOtpAndNcellsCharge() {
        JsonObject ncell = new JsonObject();
        ncell.addProperty("username", "9801234567");
        ncell.addProperty("telephone", "9801234567");
        ncell.addProperty("user_type", "ncell");
        ncell.addProperty("is_trial", 0);
        server.state().addUser(ncell);
        account = BuyTest.logIn(this, "telephone", "9801234567");
        PackageNewDesignActivity screen = Robolectric.buildActivity(PackageNewDesignActivity.class).setup().get();
        waitFor("the packages", () -> texts(screen.getWindow().getDecorView()).contains("NTV Family"));
        screen.findViewById(R.id.subscribe_day_package).performClick();
        BuyTest.dialog().findViewById(R.id.ncell_pay).performClick();
        BuyTest.confirm("Confirm Purchase");
        waitFor("the code dialog", () -> BuyTest.dialog().findViewById(R.id.submit_code) != null);
        Dialog code = BuyTest.dialog();
        String otp = otp("ncell:9801234567");
        enterSixDigits(code, otp.equals("000000") ? "111111" : "000000");
        waitFor("the wrong code", () -> texts(code.getWindow().getDecorView()).contains("The code is invalid or has expired."));

        Dialog code2 = resend(code);
        enterSixDigits(code2, otp("ncell:9801234567"));
        waitFor("Ncell's refusal", () -> texts(code2.getWindow().getDecorView()).contains("The operator could not charge 9801234567. Please check your balance."));
        assertTrue(server.state().purchases(account).isEmpty());

        server.state().setPaid("ncell:9801234567");
        Dialog code3 = resend(code2);
        enterSixDigits(code3, otp("ncell:9801234567"));
        waitFor("the purchase", () -> "You have bought NTV Family.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNotNull(server.state().purchased(account, "channel_package", "package_id", "11"));
        assertTrue(Realm.getDefaultInstance().where(User.class).findFirst().getPremium());
    }

    /** The transaction id in the server's last Prabhu Pay OTP answer, from its log. */
    private String lastTransaction() {
        List<String> lines = server.logLines();
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith("prabhu transaction: ")) {
                return lines.get(i).substring("prabhu transaction: ".length());
            }
        }
        throw new AssertionError("no transaction");
    }

    private static void enterOtp(Dialog dialog, String otp) {
        int[] boxes = {R.id.edit_text_one, R.id.edit_text_two, R.id.edit_text_three, R.id.edit_text_fourth};
        for (int i = 0; i < 4; i++) {
            ((EditText) dialog.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        }
        dialog.findViewById(R.id.submit_button).performClick();
    }
}
