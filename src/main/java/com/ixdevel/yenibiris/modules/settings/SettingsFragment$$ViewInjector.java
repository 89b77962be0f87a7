/*
 * Binds the list view of a SettingsFragment and forwards each item click's position to onSettings,
 * dropping the parent, row view and id arguments. The list is required, so inject fails on a
 * layout without it.
 */
package com.ixdevel.yenibiris.modules.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class SettingsFragment$$ViewInjector<T extends SettingsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list' and method 'onSettings'");
    target.list = (ListView) finder.castView(view, R.id.list, "field 'list'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onSettings(p2);
        }
      });
  }

  @Override public void reset(T target) {
    target.list = null;
  }
}
