/*
 * Binds the password-reset screen: inject stores the required mail field on the ForgotFragment and
 * wires the forgot button, through a debouncing listener, to onForgot; reset nulls only the mail
 * field.
 */
package com.ixdevel.yenibiris.modules.anonymous;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class ForgotFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.anonymous.ForgotFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in the inflated layout, otherwise findRequiredView throws and no field
    // is set.
    view = finder.findRequiredView(source, R.id.mail, "field 'mail'");
    target.mail = finder.castView(view, R.id.mail, "field 'mail'");
    view = finder.findRequiredView(source, R.id.forgot, "method 'onForgot'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onForgot();
        }
      });
  }

  @Override public void reset(T target) {
    target.mail = null;
  }
}
