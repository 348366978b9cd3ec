/*
 * Shows the page named by the intent's "url" extra in a WebView, with JavaScript and automatic
 * image loading turned on. Links the user follows are loaded back into the same WebView instead of
 * being handed to another app. The progress bar is hidden as soon as any page finishes loading.
 * Without the extra, the user sees a short message and the activity closes.
 */
package com.caltelix.tvtodaynepal.modules.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.tvtodaynepal.R;

import timber.log.Timber;

public class WebViewAcitivity extends AppCompatActivity {

    String pageUrl;
    ProgressBar progressBar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_acitivity);

        webView = (WebView) findViewById(R.id.webView1);
        progressBar = (ProgressBar) findViewById(R.id.progress_web);
        pageUrl = getIntent().getStringExtra("url");
        Timber.d("hancha---->   " + pageUrl);
        // A missing extra gives null here.
        if (pageUrl != null) {
            webView.loadUrl(pageUrl);

        } else {
            Snackbar.make(findViewById(android.R.id.content), "Please try again later!",
                    Snackbar.LENGTH_SHORT).show();
            // finish only takes effect after onCreate returns, so the settings and client below
            // are still applied.
            finish();
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            // Load the URL that is selected
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL in the same view keeps all navigation
                // inside this activity.
                view.loadUrl(url);
                return true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, so after the first load the bar stays hidden on
                // later navigations.
                progressBar.setVisibility(View.GONE);

            }
        });

    }

    class MyJavaScriptInterface {

        private Context ctx;

        @JavascriptInterface
        public void showHTML(String html) {

            Timber.d(html);


        }

    }


}
