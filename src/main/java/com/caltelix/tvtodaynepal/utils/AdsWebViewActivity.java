/*
 * Binds the web view and progress bar with ButterKnife, then loads the ad's page with JavaScript
 * enabled and hides the spinner once the page has finished loading.
 */
package com.caltelix.tvtodaynepal.utils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.caltelix.tvtodaynepal.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows the target page of a tapped banner ad (extra "url") in a WebView; links on the page open
 * in the same view.
 */
public class AdsWebViewActivity extends AppCompatActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress_web)
    ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_web_view);
        // Must follow setContentView, because binding looks the views up in the layout just set;
        // before this call both fields are null.
        ButterKnife.bind(this);

        webView.getSettings().setJavaScriptEnabled(true);
        // A WebViewClient keeps link navigation inside this view instead of handing it to another
        // app, and its callback ends the spinner.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
