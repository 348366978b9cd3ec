/*
 * Connects SettingFragment's annotated view fields to the views inside a given root view. The
 * constructor looks up each id under source and casts it to the field's type, and ButterKnife's
 * Utils throws if a view is absent or of another type. unbind nulls the same eight fields and may
 * run only once.
 */
package com.caltelix.tvtodaynepal.modules.settings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.caltelix.tvtodaynepal.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. A null value marks the bindings as already cleared.
     */
    private SettingFragment target;

    @UiThread
    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        this.target = target;

        // The quoted field name is only used in the error message when this lookup fails.
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
        target.currentBalance = Utils.findRequiredViewAsType(source, R.id.current_balace, "field 'currentBalance'", TextView.class);
        target.settingsToolbaar = Utils.findRequiredViewAsType(source, R.id.settings_toolbar, "field 'settingsToolbaar'", Toolbar.class);
        target.settingsViewPager = Utils.findRequiredViewAsType(source, R.id.settings_viewpager, "field 'settingsViewPager'", ViewPager.class);
        target.tabsSettings = Utils.findRequiredViewAsType(source, R.id.tabs_settings, "field 'tabsSettings'", TabLayout.class);
        target.ham_menu = Utils.findRequiredViewAsType(source, R.id.ham_menu_settings, "field 'ham_menu'", ImageView.class);
        target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.number_notification, "field 'notificationNumber'", TextView.class);
        target.frameNotification = Utils.findRequiredViewAsType(source, R.id.frame_notificaion, "field 'frameNotification'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        // A second unbind fails here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first lets the fragment be collected, and it guards against
        // repeat calls.
        this.target = null;

        target.profileImage = null;
        target.currentBalance = null;
        target.settingsToolbaar = null;
        target.settingsViewPager = null;
        target.tabsSettings = null;
        target.ham_menu = null;
        target.notificationNumber = null;
        target.frameNotification = null;
    }
}
