/*
 * Binds the CV experience form's widgets to a CvExperienceFragment through ButterKnife. inject
 * lets the parent injector bind its own fields first, then looks up ten FilterViews and four
 * PrefixedEditTexts by resource id and stores them on the target as two arrays. reset undoes both
 * steps in the same order. The fragment reaches these widgets only by array index, so the lookup
 * order here fixes what each index means.
 */
package com.ixdevel.yenibiris.modules.cv.detail;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class CvExperienceFragment$$ViewInjector<T extends CvExperienceFragment> extends com.ixdevel.yenibiris.modules.cv.CvDetailFragment$$ViewInjector<T> {
  /**
   * Each findRequiredView call fails when the id is absent from source; the quoted text names the
   * field in that error, so both arrays report under their own field name.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    // Index order matters: views[8] is the state field and views[9] the reason field, and the
    // fragment addresses both by those numbers.
    target.views = ButterKnife.Finder.arrayOf(
        (com.ixdevel.yenibiris.modules.logic.views.FilterView) finder.findRequiredView(source, R.id.position, "field 'views'"),
        (com.ixdevel.yenibiris.modules.logic.views.FilterView) finder.findRequiredView(source, R.id.company, "field 'views'"),
        (com.ixdevel.yenibiris.modules.logic.views.FilterView) finder.findRequiredView(source, R.id.sector, "field 'views'"),
        (com.ixdevel.yenibiris.modules.logic.views.FilterView) finder.findRequiredView(source, R.id.area, "field 'views'"),
        (com.ixdevel.yenibiris.modules.logic.views.FilterView) finder.findRequiredView(source, R.id.level, "field 'views'"),
        (com.ixdevel.yenibiris.modules.logic.views.FilterView) finder.findRequiredView(source, R.id.type, "field 'views'"),
        (com.ixdevel.yenibiris.modules.logic.views.FilterView) finder.findRequiredView(source, R.id.coworker_count, "field 'views'"),
        (com.ixdevel.yenibiris.modules.logic.views.FilterView) finder.findRequiredView(source, R.id.country, "field 'views'"),
        (com.ixdevel.yenibiris.modules.logic.views.FilterView) finder.findRequiredView(source, R.id.state, "field 'views'"),
        (com.ixdevel.yenibiris.modules.logic.views.FilterView) finder.findRequiredView(source, R.id.reason, "field 'views'")
    );
    // Index 0 is the boss title, 1 the start date, 2 the finish date and 3 the responsibilities
    // field, matching the fragment's editTexts[n] uses.
    target.editTexts = ButterKnife.Finder.arrayOf(
        (com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText) finder.findRequiredView(source, R.id.boss_title, "field 'editTexts'"),
        (com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText) finder.findRequiredView(source, R.id.start_date, "field 'editTexts'"),
        (com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText) finder.findRequiredView(source, R.id.finish_date, "field 'editTexts'"),
        (com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText) finder.findRequiredView(source, R.id.responsibilities, "field 'editTexts'")
    );
  }

  /**
   * Parent fields are cleared first, then both arrays, so the fragment keeps no widget references
   * after reset.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.views = null;
    target.editTexts = null;
  }
}
