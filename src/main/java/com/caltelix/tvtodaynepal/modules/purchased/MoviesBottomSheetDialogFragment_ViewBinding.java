/*
 * Looks up the bottom sheet's RecyclerView under the id channels_recycler_view and stores it in
 * the fragment. unbind() nulls that field and the stored target.
 */
package com.caltelix.tvtodaynepal.modules.purchased;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

/**
 * Binds MoviesBottomSheetDialogFragment's view fields to the inflated layout, and clears them again on unbind.
 */
public class MoviesBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private MoviesBottomSheetDialogFragment target;

  @UiThread
  public MoviesBottomSheetDialogFragment_ViewBinding(MoviesBottomSheetDialogFragment target, View source) {
    this.target = target;

    // Binding fails, naming 'recyclerView', if channels_recycler_view is absent from source or is
    // not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.channels_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviesBottomSheetDialogFragment target = this.target;
    // Clearing target first lets unbind() run once; a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
