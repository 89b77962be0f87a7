/*
 * Binds MainFragment's tabs and pages fields to the views with ids tabs and pages in the source
 * view, and clears both in reset. findRequiredView fails with the quoted field description when a
 * view is absent, and castView turns each view into the field's declared type.
 */
package com.ixdevel.yenibiris.modules.service;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.google.views.SlidingTabLayout;
import com.ixdevel.yenibiris.modules.logic.views.TouchableViewPager;

public class MainFragment$$ViewInjector<T extends MainFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.pages, "field 'pages'");
        target.pages = finder.castView(view, R.id.pages, "field 'pages'");
    }

    @Override
    public void reset(T target) {
        target.tabs = null;
        target.pages = null;
    }
}
