/*
 * ButterKnife injector for FilterView that binds title to R.id.location and selected to
 * R.id.selected, failing if either is missing. Unlike the CustomSelectorView injector it adds no
 * click listener; FilterView sets its own in setList.
 */
package com.ixdevel.yenibiris.modules.logic.views;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class FilterView$$ViewInjector<T extends FilterView> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.location, "field 'title'");
        target.title = finder.castView(view, R.id.location, "field 'title'");
        view = finder.findRequiredView(source, R.id.selected, "field 'selected'");
        target.selected = finder.castView(view, R.id.selected, "field 'selected'");
    }

    @Override
    public void reset(T target) {
        target.title = null;
        target.selected = null;
    }
}
