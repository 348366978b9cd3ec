/*
 * Binds the pager, movie grid, progress bar and error text of MoviePackagePurchasedFragment from
 * its inflated view. On unbind it sets those fields back to null, so the fragment holds no stale
 * view references.
 */
package com.caltelix.tvtodaynepal.modules.purchased;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class MoviePackagePurchasedFragment_ViewBinding implements Unbinder {
  private MoviePackagePurchasedFragment target;

  @UiThread
  public MoviePackagePurchasedFragment_ViewBinding(MoviePackagePurchasedFragment target, View source) {
    this.target = target;

    // Each lookup throws if a view is missing or of the wrong type, naming the field in the
    // message.
    target.moviePackageViewpager = Utils.findRequiredViewAsType(source, R.id.movie_package_viewpager, "field 'moviePackageViewpager'", ViewPager.class);
    target.moviePackageRecyclerView = Utils.findRequiredViewAsType(source, R.id.movie_package_recycler_view, "field 'moviePackageRecyclerView'", RecyclerView.class);
    target.moviePackageProgress = Utils.findRequiredViewAsType(source, R.id.movie_package_progress, "field 'moviePackageProgress'", ProgressBar.class);
    target.moviePackageError = Utils.findRequiredViewAsType(source, R.id.movie_package_error, "field 'moviePackageError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviePackagePurchasedFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moviePackageViewpager = null;
    target.moviePackageRecyclerView = null;
    target.moviePackageProgress = null;
    target.moviePackageError = null;
  }
}
