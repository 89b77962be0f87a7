/*
 * Binds MyCvsFragment's tabs and pages views from the inflated layout by id and fails if either is
 * absent; reset clears both fields once the view is torn down.
 */
package com.ixdevel.yenibiris.modules.cv;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class MyCvsFragment$$ViewInjector<T extends MyCvsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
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
