/*
 * Binds the save view of a CV detail screen to a debounced click that calls target.onSave(). No
 * view is kept in a field, so reset has nothing to clear.
 */
package com.ixdevel.yenibiris.modules.cv;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class CvDetailFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.cv.CvDetailFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Every subclass layout must contain a view with id save, or injection fails here.
        view = finder.findRequiredView(source, R.id.save, "method 'onSave'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(android.view.View p0) {
                    target.onSave();
                }
            }
        );
    }

    @Override
    public void reset(T target) {

    }
}
