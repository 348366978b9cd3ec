/*
 * Hands the labels to ArrayAdapter, which inflates simple_list for each row and writes that
 * label's string into its R.id.textView.
 */
package com.caltelix.tvtodaynepal.adapter.settings;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.caltelix.tvtodaynepal.R;

import java.util.ArrayList;

/**
 * The account settings list: one text row per label (profile, logout, unsubscribe ...).
 */
public class AccountArrayAdapapter extends ArrayAdapter<String> {

    public AccountArrayAdapapter(Activity activity, ArrayList<String> accountItems) {
        super(activity, R.layout.simple_list, R.id.textView, accountItems);
    }
}
