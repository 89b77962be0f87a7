/*
 * Binds the refresh layout, list and empty-state views of a BoxFragment found in the given source,
 * and sends list item taps to the fragment's onMessage with the tapped position. inject must run
 * before the fragment uses those fields, and reset nulls them so the fragment stops holding the
 * views.
 */
package com.ixdevel.yenibiris.modules.messages;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class BoxFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.messages.BoxFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        // The description names both the field and the click handler, so an error about a missing
        // view reports both uses.
        view = finder.findRequiredView(source, R.id.list, "field 'list' and method 'onMessage'");
        target.list = finder.castView(view, R.id.list, "field 'list'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        target.onMessage(p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    }

    @Override public void reset(T target) {
        target.refresh = null;
        target.list = null;
        target.empty = null;
    }
}
