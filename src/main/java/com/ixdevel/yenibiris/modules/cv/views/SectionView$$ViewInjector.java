/*
 * Fills SectionView's title from id title_main and its items field from id items in the source,
 * and nulls both on reset.
 */
package com.ixdevel.yenibiris.modules.cv.views;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class SectionView$$ViewInjector<T extends SectionView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_main, "field 'title'");
    // The view at title_main must be a TitleView, or the cast for this field fails.
    target.title = finder.castView(view, R.id.title_main, "field 'title'");
    view = finder.findRequiredView(source, R.id.items, "field 'items'");
    target.items = finder.castView(view, R.id.items, "field 'items'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.items = null;
  }
}
