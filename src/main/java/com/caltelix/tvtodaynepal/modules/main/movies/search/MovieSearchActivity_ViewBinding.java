/*
 * Connects each @BindView field of MovieSearchActivity to its view and clears the fields again on
 * unbind. ButterKnife.bind(this) in the activity leads to this class, which looks up each id under
 * a root view and casts it to the field's type.
 */
package com.caltelix.tvtodaynepal.modules.main.movies.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

public class MovieSearchActivity_ViewBinding implements Unbinder {
  private MovieSearchActivity target;

  @UiThread
  public MovieSearchActivity_ViewBinding(MovieSearchActivity target) {
    // Uses the window's decor view as root, so ids are looked up across the whole activity layout,
    // toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieSearchActivity_ViewBinding(MovieSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type, so
    // a layout that drops one of these ids fails at binding time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.noMoviesFoundTv = Utils.findRequiredViewAsType(source, R.id.no_movies_found_tv, "field 'noMoviesFoundTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.searchResultTv = Utils.findRequiredViewAsType(source, R.id.search_result_tv, "field 'searchResultTv'", TextView.class);
    target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
    target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieSearchActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noMoviesFoundTv = null;
    target.progressBar = null;
    target.backBtn = null;
    target.searchResultTv = null;
    target.adLinlay = null;
    target.nitvAdImageView = null;
  }
}
