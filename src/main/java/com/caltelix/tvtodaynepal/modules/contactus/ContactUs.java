/*
 * Puts the contact page address into the launching intent and then lets the web view activity
 * start as usual.
 */
package com.caltelix.tvtodaynepal.modules.contactus;

import android.os.Bundle;

import com.caltelix.tvtodaynepal.apimanger.ApiManager;
import com.caltelix.tvtodaynepal.modules.settings.WebViewAcitivity;

/**
 * The "contact" entry of the More menu: the contact page of the API host, shown in the web view
 * like the privacy, terms and about pages of the same menu.
 */
public class ContactUs extends WebViewAcitivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate so the url extra is already on the intent when the
        // parent's onCreate runs. The address is the V1 adapter's baseUrl followed by contact-us.
        getIntent().putExtra("url", ApiManager.getAdapter_V1().baseUrl() + "contact-us");
        super.onCreate(savedInstanceState);
    }
}
