/*
 * On inject, binds the text field of a GenderView to its required child with id text; on reset,
 * clears that field again.
 */
package com.ixdevel.yenibiris.modules.anonymous.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class GenderView$$ViewInjector<T extends com.ixdevel.yenibiris.modules.anonymous.views.GenderView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  /**
   * Nulling the field lets the target drop its reference to the child view.
   */
  @Override public void reset(T target) {
    target.text = null;
  }
}
