/*
 * Binds the movie grid and error text of MoviePurchasedFragment, and clears them on unbind.
 */
package com.caltelix.tvtodaynepal.modules.purchased;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class MoviePurchasedFragment_ViewBinding implements Unbinder {
  private MoviePurchasedFragment target;

  @UiThread
  public MoviePurchasedFragment_ViewBinding(MoviePurchasedFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent from the inflated view or the view has another type.
    target.movieRecyclerView = Utils.findRequiredViewAsType(source, R.id.movie_recycler_view, "field 'movieRecyclerView'", RecyclerView.class);
    target.movieError = Utils.findRequiredViewAsType(source, R.id.movie_error, "field 'movieError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviePurchasedFragment target = this.target;
    // Unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieRecyclerView = null;
    target.movieError = null;
  }
}
