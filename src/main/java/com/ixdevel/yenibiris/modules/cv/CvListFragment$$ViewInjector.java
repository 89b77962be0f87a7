/*
 * Binds the views of a CvListFragment's inflated layout to its fields and wires up the new-CV
 * button. inject looks up each view by id through the ButterKnife Finder, casts it to the field's
 * type and assigns it. reset nulls the same five fields, so the fragment keeps no view references
 * after its view is gone.
 */
package com.ixdevel.yenibiris.modules.cv;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;

public class CvListFragment$$ViewInjector<T extends CvListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    // The new_cv view both fills newCv and gets a debounced click listener that calls onNewCv,
    // which is why its lookup message names the field and the method.
    view = finder.findRequiredView(source, R.id.new_cv, "field 'newCv' and method 'onNewCv'");
    target.newCv = finder.castView(view, R.id.new_cv, "field 'newCv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNewCv();
      }
    });
  }

  @Override public void reset(T target) {
    target.refresh = null;
    target.indicator = null;
    target.pager = null;
    target.empty = null;
    target.newCv = null;
  }
}
