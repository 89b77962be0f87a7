/*
 * Binds the title-change fragment's views: the view with id name is stored in target.name, and the
 * save view gets a debounced click listener that calls target.onSave(). reset only nulls
 * target.name, because that is the only stored field.
 */
package com.ixdevel.yenibiris.modules.cv;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class ChangeCvTitleFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.cv.ChangeCvTitleFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with this description if the layout lacks the id, so the
        // fragment's layout must contain both name and save.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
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

        target.name = null;
    }
}
