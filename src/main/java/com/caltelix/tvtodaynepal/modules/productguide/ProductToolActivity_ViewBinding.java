/*
 * Binds the five views of ProductToolActivity by id to its fields and clears them again on unbind.
 * Each lookup requires the view to exist with the given type, and unbind may run only once.
 */
package com.caltelix.tvtodaynepal.modules.productguide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.tvtodaynepal.R;

import me.relex.circleindicator.CircleIndicator;

public class ProductToolActivity_ViewBinding implements Unbinder {
  private ProductToolActivity target;

  @UiThread
  public ProductToolActivity_ViewBinding(ProductToolActivity target) {
    // For an activity the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductToolActivity_ViewBinding(ProductToolActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted field name goes into that message.
    target.productionToolSlider = Utils.findRequiredViewAsType(source, R.id.production_toll_slider, "field 'productionToolSlider'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.production_indicator, "field 'indicator'", CircleIndicator.class);
    target.imgPrevious = Utils.findRequiredViewAsType(source, R.id.img_previous, "field 'imgPrevious'", ImageView.class);
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'imgNext'", ImageView.class);
    target.txtSkip = Utils.findRequiredViewAsType(source, R.id.txt_skip, "field 'txtSkip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductToolActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productionToolSlider = null;
    target.indicator = null;
    target.imgPrevious = null;
    target.imgNext = null;
    target.txtSkip = null;
  }
}
