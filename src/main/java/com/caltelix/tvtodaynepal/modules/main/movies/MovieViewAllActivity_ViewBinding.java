/*
 * Fills the five view fields of MovieViewAllActivity by looking up their ids under a root view,
 * and sets them back to null on unbind. findRequiredViewAsType fails when a view is missing or has
 * the wrong type, and the field description string names the field in that error.
 */
package com.caltelix.tvtodaynepal.modules.main.movies;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class MovieViewAllActivity_ViewBinding implements Unbinder {
    private MovieViewAllActivity target;

    @UiThread
    public MovieViewAllActivity_ViewBinding(MovieViewAllActivity target) {
        // Uses the window's decor view as the root, so every view in the activity layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MovieViewAllActivity_ViewBinding(MovieViewAllActivity target, View source) {
        this.target = target;

        target.backMovie = Utils.findRequiredViewAsType(source, R.id.view_back_movie, "field 'backMovie'", ImageView.class);
        target.recyclerAll = Utils.findRequiredViewAsType(source, R.id.recycler_view_all, "field 'recyclerAll'", RecyclerView.class);
        target.relative_back = Utils.findRequiredViewAsType(source, R.id.relative_back, "field 'relative_back'", RelativeLayout.class);
        target.viewAllTitle = Utils.findRequiredViewAsType(source, R.id.viewAllTitle, "field 'viewAllTitle'", TextView.class);
        target.progressBarMovie = Utils.findRequiredViewAsType(source, R.id.progress_view_movie, "field 'progressBarMovie'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieViewAllActivity target = this.target;
        // Unbind works only once; a second call throws here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset so that any later unbind call fails at the check
        // above.
        this.target = null;

        target.backMovie = null;
        target.recyclerAll = null;
        target.relative_back = null;
        target.viewAllTitle = null;
        target.progressBarMovie = null;
    }
}
