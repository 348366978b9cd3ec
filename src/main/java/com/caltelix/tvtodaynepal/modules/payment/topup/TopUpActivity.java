/*
 * Shows a server-hosted payment form in a WebView for the payment method passed in the launching
 * intent, and refreshes the user's balance once enough pages of the form have finished loading.
 * onCreate reads the signed-in user from Realm, builds a bearer token and the form URL, and loads
 * the form with that token in the request headers. A Chrome client shows or hides the progress
 * bar, and a page client counts finished loads. From the third finished load onward, it asks the
 * balance presenter for fresh data, and this activity posts the result on the default EventBus for
 * other screens.
 */
package com.caltelix.tvtodaynepal.modules.payment.topup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;
import com.caltelix.tvtodaynepal.entity.User;
import com.caltelix.tvtodaynepal.entity.userbalance.UserBalance;
import com.caltelix.tvtodaynepal.modules.userbalance.UserBalanceApiInterface;
import com.caltelix.tvtodaynepal.modules.userbalance.UserBalancePresImpl;
import com.caltelix.tvtodaynepal.utils.LinkConfig;
import com.caltelix.tvtodaynepal.utils.realmoperations.RealmRead;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TopUpActivity extends AppCompatActivity implements UserBalanceApiInterface.UserBalanceView {

    UserBalancePresImpl presenter;
    WebView webView;
    Realm realm;
    /**
     * authorizationHeader is set once in onCreate and reused both for the WebView request headers
     * and for every balance request the page client makes.
     */
    String authorizationHeader, paymentUrl, paymentMethod;
    /**
     * Counts onPageFinished calls over the whole life of the activity, including pages the form
     * navigates to by itself; it is never reset.
     */
    int pageLoadCount = 0;

    /**
     * loadUrl attaches these headers to that one request only; navigations that the page starts
     * afterwards do not get them from this code.
     */
    private Map<String, String> getCustomHeaders() {

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", authorizationHeader);
        headers.put("Access-Control-Allow-Headers", "X-Requested-With");
        headers.put("Access-Control-Allow-Origin", "*");
        return headers;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);

        presenter = new UserBalancePresImpl(this);
        //TVTODAY REALM INSTANCE
        realm = Realm.getDefaultInstance();

        //get user details from logged in user
        User userData = RealmRead.findUser(realm);
        userData.getUserId();

        // The extra key is "paymentmethod"; if the extra is absent, the value is null and string
        // concatenation makes the URL end in "payment_method=null".
        paymentMethod = getIntent().getStringExtra("paymentmethod");

        authorizationHeader = "Bearer " + userData.getToken();

        paymentUrl = LinkConfig.host() + "/api/v3/paymentForm/?payment_method=" + paymentMethod;

        webView = findViewById(R.id.webView);
        ProgressBar progressBar = findViewById(R.id.progress_bar);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {


                Snackbar.make(findViewById(android.R.id.content),
                        "Something went wrong. Please try again later!", Snackbar.LENGTH_SHORT).show();
            }
        });


        webView.loadUrl(paymentUrl, getCustomHeaders());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Example: three pages finish in a row, so the count reaches 3 on the third and
                // the balance is requested; a fourth finish requests it again, and so does each
                // one after that.
                pageLoadCount++;
                if (pageLoadCount >= 3)
                    presenter.getUserBalanceData(authorizationHeader);
                webView.setEnabled(true);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // The default returns false, so every navigation stays inside this WebView instead
                // of being handed to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

    }

    @Override
    public void onFinishedGettingUserBalanceData(UserBalance details) {
        // Posts the balance object itself as the event, so subscribers are matched by the
        // UserBalance type.
        EventBus.getDefault().post(details);
    }

    @Override
    public void onErrorGettingUserBalanceData(String errorMessage) {

    }
}
