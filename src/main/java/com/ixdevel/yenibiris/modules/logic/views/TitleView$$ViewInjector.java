/*
 * ButterKnife injector for TitleView that binds title, add, icon and addText to their required
 * views and attaches a debounced click listener to the add view, which calls the target's onClick.
 * reset nulls all four fields but leaves the listener.
 */
package com.ixdevel.yenibiris.modules.logic.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;

public class TitleView$$ViewInjector<T extends TitleView> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
        target.add = finder.castView(view, R.id.add, "field 'add'");
        // At this point view still holds the add view, so the listener goes there rather than on
        // the TitleView itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.add_text, "field 'addText'");
        target.addText = finder.castView(view, R.id.add_text, "field 'addText'");
    }

    @Override
    public void reset(T target) {
        target.title = null;
        target.add = null;
        target.icon = null;
        target.addText = null;
    }
}
