/*
 * Binds the views of a MilitaryFragment's layout to its status, date and description fields using
 * ButterKnife's Finder, and clears them again in reset. Each lookup uses findRequiredView, so a
 * layout that lacks any of these ids fails inside inject. The failure message names the field,
 * instead of leaving a null field behind.
 */
package com.ixdevel.yenibiris.modules.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;
import com.ixdevel.yenibiris.modules.settings.views.DatePrefixedEditText;

public class MilitaryFragment$$ViewInjector<T extends MilitaryFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (FilterView) finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (DatePrefixedEditText) finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = (PrefixedEditText) finder.castView(view, R.id.description, "field 'description'");
  }

  /**
   * Nulls only the three view references that inject set; nothing else on the fragment is touched.
   */
  @Override public void reset(T target) {
    target.status = null;
    target.date = null;
    target.description = null;
  }
}
