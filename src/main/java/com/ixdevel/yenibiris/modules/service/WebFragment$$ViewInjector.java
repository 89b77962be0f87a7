/*
 * Binds WebFragment's web field to the WebView with id web in the source, failing with the quoted
 * field description if it is missing, and clears the field in reset.
 */
package com.ixdevel.yenibiris.modules.service;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class WebFragment$$ViewInjector<T extends WebFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web, "field 'web'");
        target.web = finder.castView(view, R.id.web, "field 'web'");
    }

    @Override
    public void reset(T target) {
        target.web = null;
    }
}
