package com.ixdevel.yenibiris.modules.ad;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;

/**
 * Binds the title and the three pickers of AdApplyFragment and routes apply clicks to onApply.
 * Every id is required, so inject fails if one is missing.
 */
public class AdApplyFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.ad.AdApplyFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.cv, "field 'cv'");
        target.cv = finder.castView(view, R.id.cv, "field 'cv'");
        view = finder.findRequiredView(source, R.id.cover_letter, "field 'coverLetter'");
        target.coverLetter = finder.castView(view, R.id.cover_letter, "field 'coverLetter'");
        view = finder.findRequiredView(source, R.id.location, "field 'location'");
        target.location = finder.castView(view, R.id.location, "field 'location'");
        // The debouncing listener keeps a double tap from sending two applications.
        view = finder.findRequiredView(source, R.id.apply, "method 'onApply'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onApply();
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.title = null;
        target.cv = null;
        target.coverLetter = null;
        target.location = null;
    }
}
