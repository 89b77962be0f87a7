/*
 * Binds the reference fragment's views after the parent's bindings: two required lookup views
 * (company, type) and three required text fields (name, phone, mail). reset nulls both arrays
 * after the parent's reset.
 */
package com.ixdevel.yenibiris.modules.cv.detail;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.CvDetailFragment$$ViewInjector;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;

public class CvReferenceFragment$$ViewInjector<T extends CvReferenceFragment> extends CvDetailFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    target.views = ButterKnife.Finder.arrayOf(
      finder.<FilterView>findRequiredView(source, R.id.company, "field 'views'"),
      finder.<FilterView>findRequiredView(source, R.id.type, "field 'views'")
    );
    // Index 0 is name, 1 is phone and 2 is mail; CvReferenceFragment reads the fields by these
    // positions.
    target.editTexts = ButterKnife.Finder.arrayOf(
      finder.<PrefixedEditText>findRequiredView(source, R.id.name, "field 'editTexts'"),
      finder.<PrefixedEditText>findRequiredView(source, R.id.phone, "field 'editTexts'"),
      finder.<PrefixedEditText>findRequiredView(source, R.id.mail, "field 'editTexts'")
    );
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.views = null;
    target.editTexts = null;
  }
}
