/*
 * Binds the education fragment's checkbox, lookup views and text fields from the inflated layout,
 * after the parent injector has bound the shared views. reset undoes the binding. The order of
 * each array is the index order that CvEducationFragment relies on.
 */
package com.ixdevel.yenibiris.modules.cv.detail;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.CvDetailFragment$$ViewInjector;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;

public class CvEducationFragment$$ViewInjector<T extends CvEducationFragment> extends CvDetailFragment$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.not_finished, "field 'notFinished'");
        target.notFinished = (CheckBox) finder.castView(view, R.id.not_finished, "field 'notFinished'");
        // The order fixes the indexes. views[0] is the education rank, 1 and 2 are the high-school
        // lookups, 3 and 4 are the university lookups, 5 is the country and 6 is the city. It must
        // stay in step with the key order of CvEducationFragment.getLookupKeys.
        target.views = ButterKnife.Finder.arrayOf(
                (FilterView) finder.findRequiredView(source, R.id.status, "field 'views'"),
                (FilterView) finder.findRequiredView(source, R.id.high_type, "field 'views'"),
                (FilterView) finder.findRequiredView(source, R.id.high_department, "field 'views'"),
                (FilterView) finder.findRequiredView(source, R.id.uni_type, "field 'views'"),
                (FilterView) finder.findRequiredView(source, R.id.uni_department, "field 'views'"),
                (FilterView) finder.findRequiredView(source, R.id.country, "field 'views'"),
                (FilterView) finder.findRequiredView(source, R.id.state, "field 'views'")
        );
        // Index 0 is the school name, 1 is the graduation year and 2 is the degree/note text. The
        // fragment reads them by these positions.
        target.editTexts = ButterKnife.Finder.arrayOf(
                (PrefixedEditText) finder.findRequiredView(source, R.id.school_text, "field 'editTexts'"),
                (PrefixedEditText) finder.findRequiredView(source, R.id.date, "field 'editTexts'"),
                (PrefixedEditText) finder.findRequiredView(source, R.id.note, "field 'editTexts'")
        );
    }

    /**
     * Calls the parent first, then nulls the same three fields set in inject, so the fragment
     * keeps no references to the released views.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.notFinished = null;
        target.views = null;
        target.editTexts = null;
    }
}
