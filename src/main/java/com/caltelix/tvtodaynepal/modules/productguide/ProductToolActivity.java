/*
 * Shows a six-slide intro pager with previous and next arrows, a page indicator and a skip label.
 * It sends the user on to the main screen either through the skip label or by scrolling past the
 * last slide. Both exits sign in a guest user through the splash screen helper, using the Realm
 * instance opened in onCreate. They then start MainActivity with position 0 and finish. The
 * page-change listener keeps the arrow visibility and the reachedEnd flag in step with the current
 * page.
 */
package com.caltelix.tvtodaynepal.modules.productguide;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.adapter.AutoScrollProductTollAdapter;
import com.caltelix.tvtodaynepal.modules.main.MainActivity;
import com.caltelix.tvtodaynepal.modules.splash.SplashScreenActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;

import me.relex.circleindicator.CircleIndicator;

public class ProductToolActivity extends AppCompatActivity {


    @BindView(R.id.production_toll_slider)
    ViewPager productionToolSlider;
    @BindView(R.id.production_indicator)
    CircleIndicator indicator;
    @BindView(R.id.img_previous)
    ImageView imgPrevious;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.txt_skip)
    TextView txtSkip;


    AutoScrollProductTollAdapter adapter;
    /**
     * Set once onPageScrolled reports the last page (index 5) and cleared for any other page, so
     * it is true only from the second scroll callback on that page onward.
     */
    boolean reachedEnd = false;
    /**
     * Default Realm opened in onCreate and handed to the guest login on either exit path.
     */
    Realm realm;

    /**
     * Returns the current page shifted by i; for example on page 2, getItem(+1) gives 3 and
     * getItem(-1) gives 1.
     */
    private int getItem(int i) {
        return productionToolSlider.getCurrentItem() + i;
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and every activity below it in the same task, so
        // back leaves the app rather than returning to an earlier screen.
        super.onBackPressed();
        this.finishAffinity();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();

        setContentView(R.layout.activity_product_tool);
        ButterKnife.bind(this);
        // Six drawables, so pages run from 0 to 5; the hard-coded 5 in the scroll listener depends
        // on this count.
        ArrayList<Integer> slideLogo = new ArrayList<>(Arrays.asList(
                R.drawable.artboard,
                R.drawable.artboard2,
                R.drawable.artboard3,
                R.drawable.artboard4,
                R.drawable.artboard5,
                R.drawable.artboard6
        ));

        // Setting the status and navigation bar colours needs API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white_top));
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white_top));

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        adapter = new AutoScrollProductTollAdapter(this, slideLogo);
        productionToolSlider.setAdapter(adapter);
        indicator.setViewPager(productionToolSlider);
        // A limit of 8 is above the six pages, so every slide stays created once loaded.
        productionToolSlider.setOffscreenPageLimit(8);

        // The pager starts on page 0, where there is no earlier slide to go back to.
        imgPrevious.setVisibility(View.GONE);
        productionToolSlider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

                // Scrolling further while already on the last page opens the main screen
                if (i != 5)
                    reachedEnd = false;

                // Checked before reachedEnd is set below, so the first callback on page 5 only
                // arms the flag and a later one, such as a further drag on that page, triggers the
                // exit.
                if (reachedEnd) {

                    SplashScreenActivity.loginGuestUser(realm, ProductToolActivity.this);
                    Intent intent = new Intent(ProductToolActivity.this, MainActivity.class);
                    intent.putExtra("position", 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
                if (i == 5) {
                    reachedEnd = true;
                }

            }

            @Override
            public void onPageSelected(int i) {



                // Count minus one is 5 here; the next arrow is hidden there because no page
                // follows.
                if (i == productionToolSlider.getAdapter().getCount() - 1) {
                    imgNext.setVisibility(View.GONE);
                    txtSkip.setText("SKIP TO CONTINUE");

                } else {
                    // Leaving the last page clears the flag, so returning to it needs a fresh
                    // arming callback before the exit can fire.
                    reachedEnd = false;
                    imgNext.setVisibility(View.VISIBLE);
                    txtSkip.setText("SKIP TO CONTINUE");

                }

                if (i == 0) {
                    imgPrevious.setVisibility(View.GONE);
                } else {
                    imgPrevious.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {


            }
        });


        // The arrows are hidden at the ends, so these taps normally move one page within 0 to 5.
        imgNext.setOnClickListener(view -> {

            productionToolSlider.setCurrentItem(getItem(+1), true);
        });

        imgPrevious.setOnClickListener(view -> {

            productionToolSlider.setCurrentItem(getItem(-1), true);
        });

        // Same exit as scrolling past the last slide, but available from any page.
        txtSkip.setOnClickListener(view -> {

            SplashScreenActivity.loginGuestUser(realm, ProductToolActivity.this);
            Intent intent = new Intent(ProductToolActivity.this, MainActivity.class);
            intent.putExtra("position", 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });

    }

}
