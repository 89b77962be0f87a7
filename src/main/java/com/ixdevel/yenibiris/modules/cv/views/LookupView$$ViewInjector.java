/*
 * Fills LookupView's text field from the view with id text in the source, and clears it on reset.
 */
package com.ixdevel.yenibiris.modules.cv.views;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class LookupView$$ViewInjector<T extends LookupView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing text id makes this lookup throw.
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void reset(T target) {
    target.text = null;
  }
}
