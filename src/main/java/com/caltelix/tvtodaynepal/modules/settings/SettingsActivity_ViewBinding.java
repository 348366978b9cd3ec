/*
 * Connects SettingsActivity's view fields to the views in its layout, with the same eight ids that
 * the fragment binding uses. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType,
 * which throws when an id is missing or the view has another type. unbind releases the activity's
 * views by nulling every field, and it refuses to run twice.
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

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // The window's decor view is the top of the activity's view tree, so any id in the content
        // layout can be found under it. The activity's window must already hold its content view
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the exception message if this required view is
        // absent.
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
        SettingsActivity target = this.target;
        // An IllegalStateException here means unbind was already called on this object.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is nulled so the activity no longer holds its views after unbinding.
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
