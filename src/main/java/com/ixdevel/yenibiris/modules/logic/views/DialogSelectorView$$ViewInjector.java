/*
 * ButterKnife injector for DialogSelectorView that binds its text field to the required R.id.text
 * view and clears it again on reset; it registers no click handling.
 */
package com.ixdevel.yenibiris.modules.logic.views;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class DialogSelectorView$$ViewInjector<T extends DialogSelectorView> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
    }

    @Override
    public void reset(T target) {
        target.text = null;
    }
}
