/*
 * Binds the settings container of a PermissionFragment and routes clicks on the save view to its
 * onSave. Both views are required, so inject fails at once on a layout lacking either id. The save
 * click goes through DebouncingOnClickListener, so rapid repeat taps collapse into one.
 */
package com.ixdevel.yenibiris.modules.settings;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;

public class PermissionFragment$$ViewInjector<T extends PermissionFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings, "field 'settings'");
    target.settings = (LinearLayout) finder.castView(view, R.id.settings, "field 'settings'");
    view = finder.findRequiredView(source, R.id.save, "method 'onSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSave();
        }
      });
  }

  @Override public void reset(T target) {
    target.settings = null;
  }
}
