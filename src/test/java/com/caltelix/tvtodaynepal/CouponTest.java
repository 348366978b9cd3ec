/*
 * Exercises coupon redemption against the server, checking the result on screen. The first test
 * reaches the coupon screen through the More tab's menu and tries a blank code, an unknown code, a
 * good code and then the same good code again. The second signs in, opens a package's day tier and
 * previews a package coupon's discount in the confirmation dialog. Network replies arrive
 * asynchronously, so every step that depends on the server waits on a condition before asserting,
 * while local input checks are asserted straight after the press.
 */
package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltelix.tvtodaynepal.modules.coupon.CouponActivity;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.package_new_design.PackageNewDesignActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** M14: a campaign coupon redeemed from the More tab's "Redeem Coupon" row; M15: a package coupon's discount preview. */
public class CouponTest extends ServerTest {

    @Test
    public void aCampaignCouponIsRedeemedOnceAndMistakesShowTheServersText() {
        MainActivity main = TopUpTest.moreTab(this);
        RecyclerView menu = main.findViewById(R.id.menu_list);
        // Row 7 is only the coupon row once the menu holds all eight rows, so the count is awaited
        // before the tap.
        waitFor("the menu", () -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 8);
        MoreTest.tapRow(menu, 7);
        CouponActivity coupon = startNext(main, CouponActivity.class);
        EditText code = coupon.findViewById(R.id.coupon_edittext);
        // A blank code is refused locally: the error is already on the field when press returns,
        // with no wait.
        press(coupon.findViewById(R.id.btn_redeem_offer));
        assertEquals("Coupon can't be blank", String.valueOf(code.getError()));

        code.setText("NOSUCHCODE");
        press(coupon.findViewById(R.id.btn_redeem_offer));
        // Server refusals show as text in the activity's content tree, not as a field error, so
        // that whole tree is searched.
        waitFor("the refusal", () -> texts(coupon.findViewById(android.R.id.content)).contains("The coupon code is invalid."));

        code.setText("DASHAIN2026");
        press(coupon.findViewById(R.id.btn_redeem_offer));
        // The dialog is recognised by its description view, so an older dialog still held by
        // ShadowDialog cannot satisfy the wait.
        waitFor("the redeemed dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.redeem_description) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Enjoy 30 days of every channel, free.", ((TextView) done.findViewById(R.id.redeem_description)).getText().toString());
        // Calendar rolls month and year over when adding days, so a run near a month's end still
        // expects the right expiry.
        Calendar in30 = Calendar.getInstance();
        in30.add(Calendar.DAY_OF_MONTH, 30);
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(in30.getTime()),
                ((TextView) done.findViewById(R.id.redeem_expiry_date)).getText().toString());

        done.dismiss();
        // The code stays in the field after the dialog closes, so this press resends the same code
        // and the server now refuses it.
        press(coupon.findViewById(R.id.btn_redeem_offer));
        waitFor("the second refusal", () -> texts(coupon.findViewById(android.R.id.content)).contains("You have already redeemed this coupon."));
    }

    @Test
    public void aPackageCouponPreviewsTheDiscountedPriceOfTheChosenTier() {
        PushTest.login(server);
        PackageNewDesignActivity packages = Robolectric.buildActivity(PackageNewDesignActivity.class).setup().get();
        // The day package only gets its click listener once the packages have loaded, so both its
        // presence and its listener are awaited.
        waitFor("the package", () -> packages.findViewById(R.id.subscribe_day_package) != null
                && packages.findViewById(R.id.subscribe_day_package).hasOnClickListeners());
        press(packages.findViewById(R.id.subscribe_day_package));
        // Choosing this payment option opens the confirmation dialog, which then becomes
        // ShadowDialog's latest dialog.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.prabhu_credit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Its texts read dark on a light page.
        View page = ((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0);
        int title = ((TextView) confirm.findViewById(R.id.coupon_package_title)).getCurrentTextColor();
        // On Color.luminance's 0 to 1 scale the page must be lighter than the title by more than
        // 0.5; a white page (1.0) against a title of 0.2 passes with 0.8. The cast requires a
        // plain ColorDrawable background.
        assertTrue(Color.luminance(((ColorDrawable) page.getBackground()).getColor()) - Color.luminance(title) > 0.5f);
        EditText code = confirm.findViewById(R.id.edit_redeem);
        press(confirm.findViewById(R.id.reedem_button));
        assertEquals("Code can't be empty", String.valueOf(code.getError()));
        code.setText("NOSUCHCODE");
        press(confirm.findViewById(R.id.reedem_button));
        // The dialog's views live in its own window, so its decor view is searched rather than the
        // activity's.
        waitFor("the refusal", () -> texts(confirm.getWindow().getDecorView()).contains("The coupon code is invalid."));
        code.setText("SAVE5");
        press(confirm.findViewById(R.id.reedem_button));
        // The first package's day tier costs NRs. 10.
        waitFor("the preview", () -> texts(confirm.getWindow().getDecorView()).contains("Save NRs 5.00"));
        // With a day tier of 10 and a discount of 5 the new price reads 5.00, shown with a leading
        // space and no currency.
        assertEquals(" 5.00", ((TextView) confirm.findViewById(R.id.price_modified)).getText().toString());
        assertEquals("NRs. 5.00 off with SAVE5.", ((TextView) confirm.findViewById(R.id.dicount_message)).getText().toString());
    }
}
