/*
 * Fills CvDetailItemView's label and value fields from the views with ids label and value in the
 * source, and nulls both on reset.
 */
package com.ixdevel.yenibiris.modules.cv.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class CvDetailItemView$$ViewInjector<T extends CvDetailItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing, so the layout must contain both views.
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
    view = finder.findRequiredView(source, R.id.value, "field 'value'");
    target.value = finder.castView(view, R.id.value, "field 'value'");
  }

  @Override public void reset(T target) {
    target.label = null;
    target.value = null;
  }
}
