/*
 * Extends the base detail injector for the course form: after the parent's bindings it binds the
 * name lookup view as a single field and collects the from and date edit fields into an array, and
 * reset clears both after the parent's reset.
 */
package com.ixdevel.yenibiris.modules.cv.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.CvDetailFragment$$ViewInjector;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;

public class CvCourseFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.cv.detail.CvCourseFragment> extends CvDetailFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (FilterView) finder.castView(view, R.id.name, "field 'name'");
    // editTexts[0] is the from view, which the fragment uses for the place, and editTexts[1] is
    // the date view, which it uses for the year.
    target.editTexts = ButterKnife.Finder.arrayOf(finder.<PrefixedEditText>findRequiredView(source, R.id.from, "field 'editTexts'"), finder.<PrefixedEditText>findRequiredView(source, R.id.date, "field 'editTexts'"));
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.name = null;
    target.editTexts = null;
  }
}
