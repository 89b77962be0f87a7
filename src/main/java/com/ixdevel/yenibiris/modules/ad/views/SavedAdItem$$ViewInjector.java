/*
 * Finds the required text view by id in source and stores it in the SavedAdItem's text field;
 * reset clears that field again.
 */
package com.ixdevel.yenibiris.modules.ad.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class SavedAdItem$$ViewInjector<T extends SavedAdItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void reset(T target) {
    target.text = null;
  }
}
