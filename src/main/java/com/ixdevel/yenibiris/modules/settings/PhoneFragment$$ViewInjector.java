/*
 * Binds the country filter view and the phone field of a PhoneFragment, and clears both in reset.
 * Both lookups are required, so a layout lacking either id fails in inject with the field named.
 */
package com.ixdevel.yenibiris.modules.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;

public class PhoneFragment$$ViewInjector<T extends PhoneFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = (FilterView) finder.castView(view, R.id.country, "field 'country'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = (PrefixedEditText) finder.castView(view, R.id.phone, "field 'phone'");
  }

  @Override public void reset(T target) {
    target.country = null;
    target.phone = null;
  }
}
