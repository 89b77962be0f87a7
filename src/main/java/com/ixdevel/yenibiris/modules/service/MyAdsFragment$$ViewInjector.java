/*
 * Binds MyAdsFragment's tabs, pages and slider fields to the views with matching ids in the
 * source, and fails with the quoted field description if any of them is missing. reset sets all
 * three references to null, so the fragment holds no views after its view is torn down.
 */
package com.ixdevel.yenibiris.modules.service;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.google.views.SlidingTabLayout;

public class MyAdsFragment$$ViewInjector<T extends MyAdsFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.pages, "field 'pages'");
        target.pages = finder.castView(view, R.id.pages, "field 'pages'");
        view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
        target.slider = finder.castView(view, R.id.slider, "field 'slider'");
    }

    @Override
    public void reset(T target) {
        target.tabs = null;
        target.pages = null;
        target.slider = null;
    }
}
