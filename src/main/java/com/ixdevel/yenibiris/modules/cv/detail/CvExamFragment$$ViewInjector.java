/*
 * Binds the exam fragment's lookup view and its three text fields after the parent injector binds
 * the shared views. reset nulls the same fields again.
 */
package com.ixdevel.yenibiris.modules.cv.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.CvDetailFragment$$ViewInjector;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;

public class CvExamFragment$$ViewInjector<T extends CvExamFragment> extends CvDetailFragment$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (FilterView) finder.castView(view, R.id.name, "field 'name'");
        // Index 0 is the exam place, 1 is the grade and 2 is the exam year. CvExamFragment reads
        // them by these positions.
        target.editTexts = ButterKnife.Finder.arrayOf(
                (PrefixedEditText) finder.findRequiredView(source, R.id.from, "field 'editTexts'"),
                (PrefixedEditText) finder.findRequiredView(source, R.id.note, "field 'editTexts'"),
                (PrefixedEditText) finder.findRequiredView(source, R.id.date, "field 'editTexts'")
        );
    }

    /**
     * Calls the parent reset first, then clears both fields set in inject.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.name = null;
        target.editTexts = null;
    }
}
