/*
 * Binds the anonymous home screen's views to an AnonymousMainFragment. inject looks up five
 * required ids, stores the keyword field, and attaches click listeners that forward the search,
 * login, register and Facebook taps to the fragment's handlers. reset clears only the stored
 * field, and the listeners stay on the views.
 */
package com.ixdevel.yenibiris.modules.anonymous;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class AnonymousMainFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.anonymous.AnonymousMainFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument is used only to describe the binding in the error raised when the id is
    // missing from the layout, so each of the five ids must be present.
    view = finder.findRequiredView(source, R.id.keyword, "field 'keyword'");
    target.keyword = finder.castView(view, R.id.keyword, "field 'keyword'");
    view = finder.findRequiredView(source, R.id.search, "method 'onSearch'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls the handler once
    // instead of opening two screens.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.login, "method 'onLogin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLogin();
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
    view = finder.findRequiredView(source, R.id.login_facebook, "method 'onFacebook'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFacebook();
        }
      });
  }

  /**
   * Only the field is nulled; the anonymous listeners still hold target until the views themselves
   * are discarded.
   */
  @Override public void reset(T target) {
    target.keyword = null;
  }
}
