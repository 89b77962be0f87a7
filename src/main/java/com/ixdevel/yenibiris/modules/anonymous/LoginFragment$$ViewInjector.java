/*
 * Binds the login screen's views to a LoginFragment. inject stores the mail and password fields
 * and attaches debouncing click listeners that route the login, forgot and register buttons to the
 * matching handlers. All five ids are looked up as required, so a layout lacking any of them makes
 * inject throw rather than leave a field null. reset nulls the two fields but leaves the listeners
 * on the views.
 */
package com.ixdevel.yenibiris.modules.anonymous;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class LoginFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.anonymous.LoginFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mail, "field 'mail'");
    // castView converts the found view to the field's declared type, TextView here; the id and
    // text only label the error if the cast fails.
    target.mail = finder.castView(view, R.id.mail, "field 'mail'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.login, "method 'onLogin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.forgot, "method 'onForgot'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onForgot();
        }
      });
    view = finder.findRequiredView(source, R.id.register, "method 'onRegister'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRegister();
        }
      });
  }

  @Override public void reset(T target) {
    target.mail = null;
    target.password = null;
  }
}
