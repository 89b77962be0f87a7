/*
 * ButterKnife injector for SelectorItemView that binds text to R.id.text and selected to
 * R.id.selected, failing when either view is missing; reset sets both back to null, and no click
 * handling is added.
 */
package com.ixdevel.yenibiris.modules.logic.views;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class SelectorItemView$$ViewInjector<T extends SelectorItemView> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        view = finder.findRequiredView(source, R.id.selected, "field 'selected'");
        target.selected = finder.castView(view, R.id.selected, "field 'selected'");
    }

    @Override
    public void reset(T target) {
        target.text = null;
        target.selected = null;
    }
}
