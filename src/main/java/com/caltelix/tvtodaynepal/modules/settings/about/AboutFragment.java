/*
 * Inflates the about layout for the ABOUT settings tab and hands its name text view to
 * AboutActivity.showVersion, which fills in the version line.
 */
package com.caltelix.tvtodaynepal.modules.settings.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caltelix.tvtodaynepal.R;

/**
 * The "ABOUT" tab of the settings screen: the about screen of AboutActivity, with the same layout
 * and version line, shown as a page.
 */
public class AboutFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view itself; attaching it here
        // would give it a parent first.
        View view = inflater.inflate(R.layout.activity_about, container, false);
        AboutActivity.showVersion((TextView) view.findViewById(R.id.netttv_name));
        return view;
    }
}
