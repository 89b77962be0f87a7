/*
 * ButterKnife injector for CustomSelectorView: binds title to the R.id.location view and selected
 * to R.id.selected, throwing if either is absent, and forwards debounced clicks on the whole view
 * to its onClick. reset nulls both view fields but leaves the click listener in place.
 */
package com.ixdevel.yenibiris.modules.logic.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;

public class CustomSelectorView$$ViewInjector<T extends CustomSelectorView> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.location, "field 'title'");
        target.title = finder.castView(view, R.id.location, "field 'title'");
        view = finder.findRequiredView(source, R.id.selected, "field 'selected'");
        target.selected = finder.castView(view, R.id.selected, "field 'selected'");
        // The listener goes on the target itself because its @OnClick carries no id.
        view = (View) target;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.title = null;
        target.selected = null;
    }
}
