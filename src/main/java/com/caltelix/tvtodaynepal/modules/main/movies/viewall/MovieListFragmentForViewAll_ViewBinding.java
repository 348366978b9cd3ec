/*
 * Looks up the fragment's RecyclerView and ProgressBar in the given root view and stores them in
 * its fields. unbind() nulls both fields and the stored target.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.viewall;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

/**
 * Binds MovieListFragmentForViewAll's view fields to the inflated layout, and clears them again on unbind.
 */
public class MovieListFragmentForViewAll_ViewBinding implements Unbinder {
  private MovieListFragmentForViewAll target;

  @UiThread
  public MovieListFragmentForViewAll_ViewBinding(MovieListFragmentForViewAll target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.movie_recycleview, "field 'recyclerView'", RecyclerView.class);
    // Like the list, the progress bar must exist under progress_bar with the right type, or
    // binding fails naming 'progressBar'.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieListFragmentForViewAll target = this.target;
    // Because target is cleared first, only the first unbind() reaches the field nulling; later
    // calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views, so they are not
    // held after unbind.
    target.recyclerView = null;
    target.progressBar = null;
  }
}
