/*
 * Exercises every top-up path under Robolectric against the test server. moreTab logs the seed
 * account in and opens MainActivity on the More tab. pickerFromLowBalance reaches the method
 * picker the way a purchase with too little balance does. logged reads codes and transaction IDs
 * back from the server's log lines. Each test drives one method's screen or dialog, then checks
 * the balance both on the server and in the stored user or on screen. The account is expected to
 * start at 500 and gain 100 from a top-up.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.payment.esewa.EsewaActivity;
import com.caltelix.tvtodaynepal.modules.payment.rechargecard.RechargeCardActivity;
import com.caltelix.tvtodaynepal.modules.payment.topup.TopUpActivity;
import com.caltelix.tvtodaynepal.utils.BuyDialog;
import com.esewa.android.sdk.payment.ESewaPaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** M9-M13: the top-up picker, Prabhu Pay with OTP, recharge cards, eSewa with verification, the web form; A21 the balance it fetches. */
public class TopUpTest extends ServerTest {

    /** Logs the seed account in and opens MainActivity on its More tab. */
    static MainActivity moreTab(ServerTest test) {
        // The login must come first so MainActivity starts with a stored user. The position extra
        // 4 selects the More tab.
        PushTest.login(test.server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 4);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The low-balance dialog's "Topup Now", as every balance purchase offers it. */
    private Dialog pickerFromLowBalance(Activity activity) {
        // Shown directly instead of through a purchase; its positive button replaces it with the
        // picker, which is polled for by its prabhu_pay view.
        BuyDialog.showLowBalanceDialog(activity);
        AlertDialog low = (AlertDialog) ShadowDialog.getLatestDialog();
        press(low.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the picker", () -> ShadowDialog.getLatestDialog().findViewById(R.id.prabhu_pay) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Scans every log line and keeps the last match, so the most recent code or transaction wins.
     * Returns group 1 of that match, or null when no line matches.
     */
    private String logged(String regex) {
        Matcher m = null;
        for (String line : server.logLines()) {
            Matcher x = Pattern.compile(regex).matcher(line);
            if (x.find()) {
                m = x;
            }
        }
        return m == null ? null : m.group(1);
    }

    @Test
    public void thePickerIsReachedFromLowBalanceAndOpensEachMethod() {
        MainActivity main = moreTab(this);
        // Parallel arrays: pressing methods[i] must start screens[i]. The picker is reopened from
        // the low-balance dialog on each pass.
        int[] methods = {R.id.prabhu_card, R.id.esewa_topup};
        Class<?>[] screens = {RechargeCardActivity.class, EsewaActivity.class};
        for (int i = 0; i < methods.length; i++) {
            press(pickerFromLowBalance(main).findViewById(methods[i]));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity started by its own press.
            assertEquals(screens[i].getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void prabhuPayCreditsOnlyWithTheTextedOtpAndAPaidWallet() {
        MainActivity main = moreTab(this);
        press(pickerFromLowBalance(main).findViewById(R.id.prabhu_pay));
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.prabhu_amount)).setText("100");
        press(form.findViewById(R.id.submit_button));
        // The first submit has an amount but no mobile number, so the form refuses it before any
        // request.
        waitFor("the empty-number message", () -> texts(form.getWindow().getDecorView()).contains("Please Enter Mobile Number!"));
        ((EditText) form.findViewById(R.id.prabhu_mobile)).setText("9800000000");
        ((EditText) form.findViewById(R.id.prabhu_amount)).setText("20");
        press(form.findViewById(R.id.submit_button));
        // 20 is below the 50 minimum, so the form refuses again. 100 then passes and brings up the
        // four-box OTP dialog.
        waitFor("the minimum message", () -> texts(form.getWindow().getDecorView()).contains("Minimum TopUp Amount is NRs. 50!"));
        ((EditText) form.findViewById(R.id.prabhu_amount)).setText("100");
        press(form.findViewById(R.id.submit_button));
        waitFor("the OTP dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.edit_text_fourth) != null);
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        // The real code is read from the server's log for this number. The transaction ID is read
        // the same way for marking it paid later.
        String otp = logged("OTP for prabhu-pay:9800000000: (\\d{4})");
        String transaction = logged("Prabhu Pay transaction (\\S+):");
        // Guarantees a wrong code that differs from the real one: if the code is "0000", "1111" is
        // used instead.
        String wrong = otp.equals("0000") ? "1111" : "0000";
        // Three tries in order: a wrong code is refused, the right code is refused while the
        // transaction is unpaid, and the right code credits once setPaid runs before the third
        // try.
        String[] tries = {wrong, otp, otp};
        String[] toasts = {"Invalid OTP. Please try again.", "Prabhu Pay has not confirmed the payment.", "NRs. 100 has been added to your balance."};
        for (int t = 0; t < tries.length; t++) {
            if (t == 2) {
                server.state().setPaid(transaction);
            }
            enterCode(otpDialog, tries[t]);
            press(otpDialog.findViewById(R.id.submit_button));
            // Copied to a local so the lambda captures a fixed value.
            String expected = toasts[t];
            waitFor(expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        }
        // 500 plus the single credit of 100 gives 600, and the stored user's balance string
        // matches that, formatted to two decimals.
        assertEquals(600.0, server.state().balance(account()), 0.001);
        assertEquals("600.00", storedUser().getUserBalance());
    }

    @Test
    public void aRechargeCardPinCreditsItsAmountOnce() {
        PushTest.login(server);
        // Four PINs in order: a too-short one, a valid 14-digit one, the same one again, and an
        // unknown 14-digit one. The two invalid-number messages differ only in case, so each is
        // matched exactly.
        String[] pins = {"1234", "11112222333344", "11112222333344", "00000000000000"};
        String[] shown = {"Invalid Card Number.", "NRs. 100 has been added to your balance.",
                "This card has already been used.", "Invalid card number."};
        for (int i = 0; i < pins.length; i++) {
            // A fresh screen is built for each PIN, so no earlier message can satisfy the wait.
            RechargeCardActivity card = Robolectric.buildActivity(RechargeCardActivity.class).setup().get();
            ((EditText) card.findViewById(R.id.pin_number_et)).setText(pins[i]);
            press(card.findViewById(R.id.submit_button));
            String expected = shown[i];
            waitFor(expected, () -> texts(card.findViewById(android.R.id.content)).contains(expected));
        }
        // Only the first use of the valid card credits: 500 + 100 = 600.
        assertEquals(600.0, server.state().balance(account()), 0.001);
    }

    @Test
    public void eSewaTopUpIsCreditedOnlyWhenTheServerFindsThePaymentPaid() {
        PushTest.login(server);
        EsewaActivity esewa = Robolectric.buildActivity(EsewaActivity.class).setup().get();
        EditText amount = esewa.findViewById(R.id.topup_amount);
        amount.setText("30");
        press(esewa.findViewById(R.id.pay_btn));
        // 30 is below the 50 minimum, so the screen refuses before starting the payment.
        waitFor("the minimum", () -> texts(esewa.findViewById(android.R.id.content)).contains("Amount must be atleast 50"));
        amount.setText("100");
        press(esewa.findViewById(R.id.pay_btn));
        // The intent sent to the payment SDK is kept, so results can be delivered back against it.
        Intent pay = Shadows.shadowOf(esewa).getNextStartedActivityForResult().intent;
        // The SDK stand-in answers as an unpaid wallet does.
        ESewaPaymentActivity sdk = Robolectric.buildActivity(ESewaPaymentActivity.class, pay).setup().get();
        // The SDK activity's result code is passed back with no data, which the screen reports as
        // a cancelled transaction.
        Shadows.shadowOf(esewa).receiveResult(pay, Shadows.shadowOf(sdk).getResultCode(), null);
        waitFor("the cancel", () -> texts(esewa.findViewById(android.R.id.content)).contains("Your transaction has been cancelled."));
        // A proof of payment the wallet never made: the server's verification refuses it.
        String proof = "{\"transactionDetails\":{\"status\":\"COMPLETE\",\"referenceId\":\"0007XYZ\"}}";
        // RESULT_OK with a confirmation extra makes the screen ask the server to verify reference
        // 0007XYZ. The server has no such payment, so the balance stays at 500.
        Shadows.shadowOf(esewa).receiveResult(pay, Activity.RESULT_OK,
                new Intent().putExtra("com.esewa.android.sdk.paymentConfirmation", proof));
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("(0007XYZ)"));
        assertEquals(500.0, server.state().balance(account()), 0.001);
        // Once the server marks the reference paid, retrying the verification credits 100. The
        // dialog then reports the new total of 600.00.
        server.state().setPaid("0007XYZ");
        press(ShadowDialog.getLatestDialog().findViewById(R.id.topup_retry));
        String done = "NRs. 100 has been added to your balance. Your balance is NRs. 600.00.";
        waitFor("the verified top-up", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(done));
        assertEquals(600.0, server.state().balance(account()), 0.001);
    }

    /** A21 too: the balance fetched after the form's pages is shown on the More tab. */
    @Test
    public void theWebFormOfTheChosenMethodLoadsForTheUserAndTheBalanceIsFetchedAfterThePayment() {
        MainActivity main = moreTab(this);
        // The IME Pay option is found by its visible text in the picker dialog.
        View imePay = HomeTest.find(pickerFromLowBalance(main).getWindow().getDecorView(), "IME Pay");
        press(imePay);
        TopUpActivity topUp = startNext(main, TopUpActivity.class);
        WebView web = topUp.findViewById(R.id.webView);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        String auth = Shadows.shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization");
        // The form is loaded from the server with the chosen method as a query parameter and the
        // stored user's token as a Bearer header.
        assertEquals(server.url() + "/api/v3/paymentForm/?payment_method=ime_pay", url);
        assertEquals("Bearer " + storedUser().getToken(), auth);
        // The form's pages take the payment in the WebView; the server has credited it when the
        // third page (the result) has loaded.
        server.state().credit(account(), 100);
        // onPageFinished is called three times with the same URL, standing for the form's three
        // pages, after which the app refetches the balance.
        for (int page = 0; page < 3; page++) {
            Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, url);
        }
        waitFor("the new balance", () -> texts(main.getWindow().getDecorView()).contains("NRs. 600.00"));
    }
}
