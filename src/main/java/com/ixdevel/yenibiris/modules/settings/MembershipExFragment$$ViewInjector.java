/*
 * Binds the membership fragment's views to its fields and wires up its save button. inject finds
 * each required view in source by id, casts it to the field's type and stores it on target, then
 * attaches a click listener that calls target.onSave. reset clears the ten view fields again so
 * the target no longer holds those views.
 */
package com.ixdevel.yenibiris.modules.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;

public class MembershipExFragment$$ViewInjector<T extends MembershipExFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field or method description when an id is missing from
   * source, so every id bound here must exist in the layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.surname, "field 'surname'");
    target.surname = finder.castView(view, R.id.surname, "field 'surname'");
    view = finder.findRequiredView(source, R.id.birth_date, "field 'birthDate'");
    target.birthDate = finder.castView(view, R.id.birth_date, "field 'birthDate'");
    view = finder.findRequiredView(source, R.id.marital_status, "field 'maritalStatus'");
    target.maritalStatus = finder.castView(view, R.id.marital_status, "field 'maritalStatus'");
    view = finder.findRequiredView(source, R.id.gender, "field 'gender'");
    target.gender = finder.castView(view, R.id.gender, "field 'gender'");
    view = finder.findRequiredView(source, R.id.birth_place, "field 'birthPlace'");
    target.birthPlace = finder.castView(view, R.id.birth_place, "field 'birthPlace'");
    view = finder.findRequiredView(source, R.id.military_status, "field 'militaryStatus'");
    target.militaryStatus = finder.castView(view, R.id.military_status, "field 'militaryStatus'");
    view = finder.findRequiredView(source, R.id.home_phone, "field 'homePhone'");
    target.homePhone = finder.castView(view, R.id.home_phone, "field 'homePhone'");
    view = finder.findRequiredView(source, R.id.mobile_phone, "field 'mobilePhone'");
    target.mobilePhone = finder.castView(view, R.id.mobile_phone, "field 'mobilePhone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // The save view is not stored; it only gets a DebouncingOnClickListener, which drops taps that
    // come too soon after a handled one, so a quick double tap does not run onSave twice.
    view = finder.findRequiredView(source, R.id.save, "method 'onSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSave();
      }
    });
  }

  /**
   * Only the view fields are nulled; the click listener set on the save view stays in place.
   */
  @Override public void reset(T target) {
    target.name = null;
    target.surname = null;
    target.birthDate = null;
    target.maritalStatus = null;
    target.gender = null;
    target.birthPlace = null;
    target.militaryStatus = null;
    target.homePhone = null;
    target.mobilePhone = null;
    target.address = null;
  }
}
