/*
 * Binds the question page's four views and wires clicks on Back and Next to the fragment's onBack
 * and onNext methods. reset drops the view references again.
 */
package com.ixdevel.yenibiris.modules.ad;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;

public class AdQuestionInnerFragment$$ViewInjector<T extends AdQuestionInnerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    // One lookup serves both the back field and its click handler. findRequiredView fails if the
    // layout has no view with this ID.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onBack'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the first has been handled,
    // so a quick double tap moves the pager only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBack();
        }
      });
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onNext'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNext();
        }
      });
  }

  @Override public void reset(T target) {
    target.question = null;
    target.list = null;
    target.back = null;
    target.next = null;
  }
}
