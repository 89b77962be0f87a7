/*
 * Binds AdListFragment's views after inflation. The swipe-refresh layout, the list and the
 * empty-state layout are looked up as required views and cast onto the target's fields. A tap on a
 * list row calls onAdClick with that row's position. reset nulls the three fields.
 */
package com.ixdevel.yenibiris.modules.ad;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.logic.views.SwipeRefreshLayout;

public class AdListFragment$$ViewInjector<T extends AdListFragment> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = ((SwipeRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'"));
        // The list view serves both a field and a click binding, so one lookup's description names
        // both.
        view = finder.findRequiredView(source, R.id.list, "field 'list' and method 'onAdClick'");
        target.list = ((ListView) finder.castView(view, R.id.list, "field 'list'"));
        ((AdapterView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onAdClick(position);
            }
        });
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = ((LinearLayout) finder.castView(view, R.id.empty, "field 'empty'"));
    }

    public void reset(T target) {
        target.refresh = null;
        target.list = null;
        target.empty = null;
    }
}
