/*
 * Binds the required tabs and pages views of a MessagesFragment from the given source; reset nulls
 * both so the fragment releases them once its view is gone.
 */
package com.ixdevel.yenibiris.modules.messages;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class MessagesFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.messages.MessagesFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.pages, "field 'pages'");
        target.pages = finder.castView(view, R.id.pages, "field 'pages'");
    }

    @Override public void reset(T target) {
        target.tabs = null;
        target.pages = null;
    }
}
