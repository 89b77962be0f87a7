/*
 * Puts the slider layout's image view into SliderView.image when ButterKnife.inject runs, and
 * clears it on reset. findRequiredView fails if the inflated layout has no view with that id.
 */
package com.ixdevel.yenibiris.modules.slider.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class SliderView$$ViewInjector<T extends SliderView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void reset(T target) {
    target.image = null;
  }
}
