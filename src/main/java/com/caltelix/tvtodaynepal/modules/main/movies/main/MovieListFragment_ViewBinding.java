/*
 * Looks up the fragment's RecyclerView in the given root view and stores it in the fragment's
 * field. unbind() then nulls that field and the stored target, so the binding can be cleared once
 * only.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

/**
 * Binds MovieListFragment's view fields to the inflated layout, and clears them again on unbind.
 */
public class MovieListFragment_ViewBinding implements Unbinder {
  private MovieListFragment target;

  @UiThread
  public MovieListFragment_ViewBinding(MovieListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming 'recyclerView', if movie_recycleview is absent from
    // source or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.movie_recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieListFragment target = this.target;
    // target is nulled before the field, so a second unbind() finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
