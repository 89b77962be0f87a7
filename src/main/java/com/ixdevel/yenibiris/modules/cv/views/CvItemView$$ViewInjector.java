/*
 * Fills CvItemView's title and date fields from the views with ids title and date in the source,
 * and clears both on reset.
 */
package com.ixdevel.yenibiris.modules.cv.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class CvItemView$$ViewInjector<T extends CvItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with this description naming the field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.date = null;
  }
}
