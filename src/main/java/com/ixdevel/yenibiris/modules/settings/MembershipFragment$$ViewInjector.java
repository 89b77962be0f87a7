/*
 * Binds the views of the fragment's layout to the fragment's fields by resource id and attaches
 * the save button's click handler. inject looks up each required view in the source, casts it to
 * the type of the target field and assigns it, then hooks the save button to onSave. reset sets
 * the same 19 fields back to null, so inject has to run before the fragment touches them, and no
 * field is usable after reset.
 */
package com.ixdevel.yenibiris.modules.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;

/**
 * The type parameter is bounded by MembershipFragment, so each castView call resolves to the
 * declared type of the field it is assigned to.
 */
public class MembershipFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.settings.MembershipFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, which throws with the given description when the id is not
   * found in source, so every id listed here must exist in the inflated layout or injection stops
   * at the first missing one.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    // castView casts to the field's type, PrefixedEditText here, so a layout widget of another
    // type fails at this point and not later.
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.surname, "field 'surname'");
    target.surname = finder.castView(view, R.id.surname, "field 'surname'");
    view = finder.findRequiredView(source, R.id.birth_date, "field 'birthDate'");
    target.birthDate = finder.castView(view, R.id.birth_date, "field 'birthDate'");
    view = finder.findRequiredView(source, R.id.birth_place_country, "field 'birthPlaceCountry'");
    target.birthPlaceCountry = finder.castView(view, R.id.birth_place_country, "field 'birthPlaceCountry'");
    view = finder.findRequiredView(source, R.id.birth_place_city, "field 'birthPlaceCity'");
    target.birthPlaceCity = finder.castView(view, R.id.birth_place_city, "field 'birthPlaceCity'");
    view = finder.findRequiredView(source, R.id.birth_place_district, "field 'birthPlaceDistrict'");
    target.birthPlaceDistrict = finder.castView(view, R.id.birth_place_district, "field 'birthPlaceDistrict'");
    view = finder.findRequiredView(source, R.id.marital_status, "field 'maritalStatus'");
    target.maritalStatus = finder.castView(view, R.id.marital_status, "field 'maritalStatus'");
    view = finder.findRequiredView(source, R.id.gender, "field 'gender'");
    target.gender = finder.castView(view, R.id.gender, "field 'gender'");
    view = finder.findRequiredView(source, R.id.military_status, "field 'militaryStatus'");
    target.militaryStatus = finder.castView(view, R.id.military_status, "field 'militaryStatus'");
    view = finder.findRequiredView(source, R.id.military_status_description, "field 'militaryStatusDescription'");
    target.militaryStatusDescription = finder.castView(view, R.id.military_status_description, "field 'militaryStatusDescription'");
    view = finder.findRequiredView(source, R.id.military_status_date, "field 'militaryStatusDate'");
    target.militaryStatusDate = finder.castView(view, R.id.military_status_date, "field 'militaryStatusDate'");
    view = finder.findRequiredView(source, R.id.home_phone_country, "field 'homePhoneCountry'");
    target.homePhoneCountry = finder.castView(view, R.id.home_phone_country, "field 'homePhoneCountry'");
    view = finder.findRequiredView(source, R.id.home_phone, "field 'homePhone'");
    target.homePhone = finder.castView(view, R.id.home_phone, "field 'homePhone'");
    view = finder.findRequiredView(source, R.id.mobile_phone_country, "field 'mobilePhoneCountry'");
    target.mobilePhoneCountry = finder.castView(view, R.id.mobile_phone_country, "field 'mobilePhoneCountry'");
    view = finder.findRequiredView(source, R.id.mobile_phone, "field 'mobilePhone'");
    target.mobilePhone = finder.castView(view, R.id.mobile_phone, "field 'mobilePhone'");
    view = finder.findRequiredView(source, R.id.address_country, "field 'addressCountry'");
    target.addressCountry = finder.castView(view, R.id.address_country, "field 'addressCountry'");
    view = finder.findRequiredView(source, R.id.address_city, "field 'addressCity'");
    target.addressCity = finder.castView(view, R.id.address_city, "field 'addressCity'");
    view = finder.findRequiredView(source, R.id.address_district, "field 'addressDistrict'");
    target.addressDistrict = finder.castView(view, R.id.address_district, "field 'addressDistrict'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // The save button is not kept in any field; it is only looked up to get a click listener, so
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.save, "method 'onSave'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // starts onSave, and with it one update request, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSave();
      }
    });
  }
  /**
   * Sets every injected field back to null, in the same order inject assigns them; the listener on
   * the save button is left in place.
   */
  @Override public void reset(T target) {
    target.name = null;
    target.surname = null;
    target.birthDate = null;
    target.birthPlaceCountry = null;
    target.birthPlaceCity = null;
    target.birthPlaceDistrict = null;
    target.maritalStatus = null;
    target.gender = null;
    target.militaryStatus = null;
    target.militaryStatusDescription = null;
    target.militaryStatusDate = null;
    target.homePhoneCountry = null;
    target.homePhone = null;
    target.mobilePhoneCountry = null;
    target.mobilePhone = null;
    target.addressCountry = null;
    target.addressCity = null;
    target.addressDistrict = null;
    target.address = null;
  }
}
