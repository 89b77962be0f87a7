/*
 * Fills the four injected view fields of LocationFragment from the inflated layout through
 * ButterKnife's Injector interface, and clears them again in reset. Each field is looked up by its
 * resource id as a required view, then cast to the field's type; the string passed along names the
 * field in the error raised if the view is missing or of the wrong type.
 */
package com.ixdevel.yenibiris.modules.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;

public class LocationFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.settings.LocationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = finder.castView(view, R.id.country, "field 'country'");
    view = (View) finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = (View) finder.findRequiredView(source, R.id.district, "field 'district'");
    target.district = finder.castView(view, R.id.district, "field 'district'");
    view = (View) finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
  }

  /**
   * Nulls the view fields so the fragment does not keep references to views after they are torn
   * down.
   */
  @Override public void reset(T target) {
    target.country = null;
    target.city = null;
    target.district = null;
    target.address = null;
  }
}
