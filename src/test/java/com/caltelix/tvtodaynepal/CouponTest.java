package com.caltelix.tvtodaynepal;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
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
        waitFor("the menu", () -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 8);
        MoreTest.tapRow(menu, 7);
        CouponActivity coupon = startNext(main, CouponActivity.class);
        EditText code = coupon.findViewById(R.id.coupon_edittext);
        coupon.findViewById(R.id.btn_redeem_offer).performClick();
        assertEquals("Coupon can't be blank", String.valueOf(code.getError()));

        code.setText("NOSUCHCODE");
        coupon.findViewById(R.id.btn_redeem_offer).performClick();
        waitFor("the refusal", () -> texts(coupon.findViewById(android.R.id.content)).contains("The coupon code is invalid."));

        code.setText("DASHAIN2026");
        coupon.findViewById(R.id.btn_redeem_offer).performClick();
        waitFor("the redeemed dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.redeem_description) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Enjoy 30 days of every channel, free.", ((TextView) done.findViewById(R.id.redeem_description)).getText().toString());
        Calendar in30 = Calendar.getInstance();
        in30.add(Calendar.DAY_OF_MONTH, 30);
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(in30.getTime()),
                ((TextView) done.findViewById(R.id.redeem_expiry_date)).getText().toString());

        done.dismiss();
        coupon.findViewById(R.id.btn_redeem_offer).performClick();
        waitFor("the second refusal", () -> texts(coupon.findViewById(android.R.id.content)).contains("You have already redeemed this coupon."));
    }

    @Test
    public void aPackageCouponPreviewsTheDiscountedPriceOfTheChosenTier() {
        PushTest.login(server);
        PackageNewDesignActivity packages = Robolectric.buildActivity(PackageNewDesignActivity.class).setup().get();
        waitFor("the package", () -> packages.findViewById(R.id.subscribe_day_package) != null
                && packages.findViewById(R.id.subscribe_day_package).hasOnClickListeners());
        packages.findViewById(R.id.subscribe_day_package).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.prabhu_credit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        EditText code = confirm.findViewById(R.id.edit_redeem);
        confirm.findViewById(R.id.reedem_button).performClick();
        assertEquals("Code can't be empty", String.valueOf(code.getError()));
        code.setText("NOSUCHCODE");
        confirm.findViewById(R.id.reedem_button).performClick();
        waitFor("the refusal", () -> texts(confirm.getWindow().getDecorView()).contains("The coupon code is invalid."));
        code.setText("SAVE5");
        confirm.findViewById(R.id.reedem_button).performClick();
        // The first package's day tier costs NRs. 10.
        waitFor("the preview", () -> texts(confirm.getWindow().getDecorView()).contains("Save NRs 5.00"));
        assertEquals(" 5.00", ((TextView) confirm.findViewById(R.id.price_modified)).getText().toString());
        assertEquals("NRs. 5.00 off with SAVE5.", ((TextView) confirm.findViewById(R.id.dicount_message)).getText().toString());
    }
}
