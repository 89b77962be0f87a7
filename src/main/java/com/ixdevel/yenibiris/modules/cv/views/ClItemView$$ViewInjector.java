/*
 * Binds ClItemView's text field to the view with id text inside the given source, and clears the
 * field again on reset.
 */
package com.ixdevel.yenibiris.modules.cv.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class ClItemView$$ViewInjector<T extends ClItemView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and this description names the field in the
    // error.
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void reset(T target) {
    target.text = null;
  }
}
