/*
 * Binds SavedListFragment's refresh layout, list and empty-state view, and wires two clicks.
 * Tapping a list row calls onSavedClick with the row position. The new_saved button calls onNew
 * through a debounced listener. reset clears the three fields but leaves both listeners on their
 * views.
 */
package com.ixdevel.yenibiris.modules.ad;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.logic.views.SwipeRefreshLayout;

public class SavedListFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.ad.SavedListFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (SwipeRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
        // The list view is both the field and the item-click source. Only the position p2 is
        // passed on, so onSavedClick must index the same items the adapter shows.
        view = (View) finder.findRequiredView(source, R.id.list, "field 'list' and method 'onSavedClick'");
        target.list = (ListView) finder.castView(view, R.id.list, "field 'list'");
        ((AdapterView<?>) view).setOnItemClickListener(
          new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(
              AdapterView<?> p0,
              View p1,
              int p2,
              long p3
            ) {
              target.onSavedClick(p2);
            }
          });
        view = (View) finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = (LinearLayout) finder.castView(view, R.id.empty, "field 'empty'");
        // new_saved is bound only for its click, so it has no field and reset has nothing to clear
        // for it.
        view = (View) finder.findRequiredView(source, R.id.new_saved, "method 'onNew'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onNew();
            }
          });
    }

    @Override public void reset(T target) {
        target.refresh = null;
        target.list = null;
        target.empty = null;
    }
}
