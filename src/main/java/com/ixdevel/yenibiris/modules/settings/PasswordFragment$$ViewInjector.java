/*
 * Binds the three password text views of a PasswordFragment and wires the apply view to its
 * onClick. Every lookup is required, so a missing id fails inside inject with the field or method
 * named. The click goes through ButterKnife's DebouncingOnClickListener, which ignores rapid
 * repeat clicks, so a quick double tap does not run onClick twice.
 */
package com.ixdevel.yenibiris.modules.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;

public class PasswordFragment$$ViewInjector<T extends PasswordFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (TextView) finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
    target.newPassword = (TextView) finder.castView(view, R.id.new_password, "field 'newPassword'");
    view = finder.findRequiredView(source, R.id.new_password_confirmation, "field 'newPasswordConfirmation'");
    target.newPasswordConfirmation = (TextView) finder.castView(view, R.id.new_password_confirmation, "field 'newPasswordConfirmation'");
    view = finder.findRequiredView(source, R.id.apply, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener set in inject stays on the apply view.
   */
  @Override public void reset(T target) {
    target.password = null;
    target.newPassword = null;
    target.newPasswordConfirmation = null;
  }
}
