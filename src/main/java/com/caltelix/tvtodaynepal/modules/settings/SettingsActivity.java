/*
 * Places SettingFragment into the activity's content view and leaves all binding and loading to
 * it. The view fields are never assigned or read in this class.
 */
package com.caltelix.tvtodaynepal.modules.settings;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The settings screen as an activity of its own: it shows SettingFragment, which binds and fills
 * the balance, avatar, notification badge and the Account / About tabs. The view fields are the
 * ones SettingsActivity_ViewBinding names; the fragment holds the bound views.
 */
public class SettingsActivity extends AppCompatActivity {
    CircleImageView profileImage;
    TextView currentBalance;
    Toolbar settingsToolbaar;
    ViewPager settingsViewPager;
    TabLayout tabsSettings;
    ImageView ham_menu;
    TextView notificationNumber;
    FrameLayout frameNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment on a fresh start only. After recreation the fragment manager restores
        // the fragment it already holds, and adding another would stack a second copy on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SettingFragment())
                    .commit();
        }
    }
}
