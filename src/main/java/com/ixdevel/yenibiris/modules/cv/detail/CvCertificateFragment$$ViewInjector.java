/*
 * Extends the base detail injector for the certificate form: after the parent binds its views, it
 * collects the area and name lookup views and the from and date edit fields into two arrays, and
 * reset clears both arrays after the parent's reset.
 */
package com.ixdevel.yenibiris.modules.cv.detail;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.CvDetailFragment$$ViewInjector;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;

public class CvCertificateFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.cv.detail.CvCertificateFragment> extends CvDetailFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    // Index 0 is area and index 1 is name; the fragment treats views[1] as the certificate name
    // field, editTexts[0] as the company and editTexts[1] as the year.
    target.views = ButterKnife.Finder.arrayOf(finder.<FilterView>findRequiredView(source, R.id.area, "field 'views'"), finder.<FilterView>findRequiredView(source, R.id.name, "field 'views'"));
    target.editTexts = ButterKnife.Finder.arrayOf(finder.<PrefixedEditText>findRequiredView(source, R.id.from, "field 'editTexts'"), finder.<PrefixedEditText>findRequiredView(source, R.id.date, "field 'editTexts'"));
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.views = null;
    target.editTexts = null;
  }
}
