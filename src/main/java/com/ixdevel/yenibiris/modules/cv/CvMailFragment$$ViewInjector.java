/*
 * Binds CvMailFragment's title, text and newCl views from the inflated layout and makes the new_cl
 * view call onNew when clicked. reset nulls all three fields, so no views are held after the
 * fragment's view is destroyed.
 */
package com.ixdevel.yenibiris.modules.cv;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;

public class CvMailFragment$$ViewInjector<T extends CvMailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.new_cl, "field 'newCl' and method 'onNew'");
    target.newCl = finder.castView(view, R.id.new_cl, "field 'newCl'");
    // The debouncing listener suppresses rapid repeat clicks, so quick double taps do not start
    // onNew twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNew();
      }
    });
  }

  @Override public void reset(T target) {
    target.title = null;
    target.text = null;
    target.newCl = null;
  }
}
