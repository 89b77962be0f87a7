/*
 * Binds the title, text and new_cl TextViews of NewClFragment from the given source and routes
 * clicks on new_cl to the fragment's onNew through a debouncing click listener.
 */
package com.ixdevel.yenibiris.modules.cv;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;

public class NewClFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.cv.NewClFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.text, "field 'text'");
    // One lookup serves both the newCl field and the click handler, so a missing new_cl view fails
    // here for both.
    view = finder.findRequiredView(source, R.id.new_cl, "field 'newCl' and method 'onNew'");
    target.newCl = (TextView) finder.castView(view, R.id.new_cl, "field 'newCl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNew();
        }
      });
  }

  /**
   * Clears exactly the fields that inject set, so the fragment holds no view references
   * afterwards.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.text = null;
    target.newCl = null;
  }
}
