/*
 * Wires the child views of an AdView row into its fields and releases them again. inject looks up
 * each required child by id in source, casts it to the field's declared type and stores it on
 * target. The quick-apply view also gets a debounced click listener that calls
 * target.onQuickApply. reset clears every field that inject set, so the two calls pair up over the
 * view's life.
 */
package com.ixdevel.yenibiris.modules.ad.views;

import android.view.View;
import android.widget.IconTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;

public class AdView$$ViewInjector<T extends AdView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from source, and the description string names the
    // field, and for the quick-apply view the click method too, in that error.
    view = (View) finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = (ImageView) finder.castView(view, R.id.logo, "field 'logo'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = (TextView) finder.castView(view, R.id.company, "field 'company'");
    view = (View) finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (TextView) finder.castView(view, R.id.date, "field 'date'");
    view = (View) finder.findRequiredView(source, R.id.viewed, "field 'viewed'");
    target.viewed = (IconTextView) finder.castView(view, R.id.viewed, "field 'viewed'");
    view = (View) finder.findRequiredView(source, R.id.applied, "field 'applied'");
    target.applied = (TextView) finder.castView(view, R.id.applied, "field 'applied'");
    view = (View) finder.findRequiredView(source, R.id.quick_apply, "field 'quickApply' and method 'onQuickApply'");
    target.quickApply = (TextView) finder.castView(view, R.id.quick_apply, "field 'quickApply'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches onQuickApply once rather than starting two applications.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onQuickApply();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.is_new, "field 'isNew'");
    target.isNew = (ImageView) finder.castView(view, R.id.is_new, "field 'isNew'");
  }

  /**
   * Nulling the fields drops the references to the row's child views; none of them may be used
   * again until inject runs once more.
   */
  @Override public void reset(T target) {
    target.logo = null;
    target.title = null;
    target.company = null;
    target.date = null;
    target.viewed = null;
    target.applied = null;
    target.quickApply = null;
    target.isNew = null;
  }
}
