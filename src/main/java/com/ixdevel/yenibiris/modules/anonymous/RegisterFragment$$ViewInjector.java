/*
 * Binds the registration screen's views to a RegisterFragment and wires its two buttons. inject
 * looks up each required view by id in the source, casts it to the field's type and stores it on
 * the target, then attaches debounced click listeners that call onRegister and onLogin. reset
 * nulls the stored view fields so the fragment no longer holds them after its views are gone.
 */
package com.ixdevel.yenibiris.modules.anonymous;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;

public class RegisterFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.anonymous.RegisterFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for a missing id, and the description string names the field or
    // method in that failure; castView does the same for a view of the wrong type.
    view = (View) finder.findRequiredView(source, R.id.gender, "field 'gender'");
    target.gender = (Spinner) finder.castView(view, R.id.gender, "field 'gender'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.surname, "field 'surname'");
    target.surname = (TextView) finder.castView(view, R.id.surname, "field 'surname'");
    view = (View) finder.findRequiredView(source, R.id.mail, "field 'mail'");
    target.mail = (TextView) finder.castView(view, R.id.mail, "field 'mail'");
    view = (View) finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (TextView) finder.castView(view, R.id.phone, "field 'phone'");
    view = (View) finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (TextView) finder.castView(view, R.id.password, "field 'password'");
    view = (View) finder.findRequiredView(source, R.id.password_confirm, "field 'password_confirm'");
    target.password_confirm = (TextView) finder.castView(view, R.id.password_confirm, "field 'password_confirm'");
    view = (View) finder.findRequiredView(source, R.id.rules, "field 'rules'");
    target.rules = (TextView) finder.castView(view, R.id.rules, "field 'rules'");
    view = (View) finder.findRequiredView(source, R.id.register, "method 'onRegister'");
    // The debouncing listener forwards a click to the target's method; the view passed to doClick
    // is ignored.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRegister();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.login, "method 'onLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLogin();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.gender = null;
    target.name = null;
    target.surname = null;
    target.mail = null;
    target.phone = null;
    target.password = null;
    target.password_confirm = null;
    target.rules = null;
  }
}
