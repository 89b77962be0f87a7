/*
 * Binds the cover-letter list fragment's views: the refresh layout, list and empty placeholder go
 * into fields. Item clicks on the list pass the row position to onClClick, and the new_cl view
 * gets a debounced click that calls onNew. reset nulls the three stored fields.
 */
package com.ixdevel.yenibiris.modules.cv;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class ClListFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.cv.ClListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        // One lookup serves both the field and the item-click listener, so the view with id list
        // must be an AdapterView for the cast below.
        view = finder.findRequiredView(source, R.id.list, "field 'list' and method 'onClClick'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        ((AdapterView<?>) view).setOnItemClickListener(
            new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> p0, android.view.View p1, int p2, long p3) {
                    // Only the position p2 is forwarded; the row view and row id are dropped.
                    target.onClClick(p2);
                }
            }
        );
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, R.id.empty, "field 'empty'");
        // new_cl is looked up only to attach its click; no field keeps it.
        view = finder.findRequiredView(source, R.id.new_cl, "method 'onNew'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(android.view.View p0) {
                    target.onNew();
                }
            }
        );
    }

    @Override
    public void reset(T target) {

        target.refresh = null;
        target.list = null;
        target.empty = null;
    }
}
