/*
 * Binds the activity's tab bar, pager, back button, ad container and ad image to their view ids.
 * Binding fails if any required view is missing or has the wrong type. unbind clears those fields
 * again.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.viewall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.caltelix.tvtodaynepal.R;

public class MovieViewAllActivity_ViewBinding implements Unbinder {
    private MovieViewAllActivity target;

    /**
     * Uses the window's decor view as the search root, so the content view must be set before
     * binding.
     */
    @UiThread
    public MovieViewAllActivity_ViewBinding(MovieViewAllActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MovieViewAllActivity_ViewBinding(MovieViewAllActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not the given type, and
        // puts the quoted field name in the message.
        target.moviesCategoriesTab = Utils.findRequiredViewAsType(source, R.id.movie_categories, "field 'moviesCategoriesTab'", TabLayout.class);
        target.movieListViewPager = Utils.findRequiredViewAsType(source, R.id.movie_categories_detail_list, "field 'movieListViewPager'", ViewPager.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
        target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieViewAllActivity target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call is caught by the check
        // above.
        this.target = null;

        target.moviesCategoriesTab = null;
        target.movieListViewPager = null;
        target.backBtn = null;
        target.adLinlay = null;
        target.nitvAdImageView = null;
    }
}
