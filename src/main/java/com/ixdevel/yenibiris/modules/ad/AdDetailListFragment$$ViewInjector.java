/*
 * Stores the layout's pager on the fragment during inject; reset nulls that field so the fragment
 * stops holding the view.
 */
package com.ixdevel.yenibiris.modules.ad;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

/**
 * Binds the pager of AdDetailListFragment. findRequiredView fails when the layout lacks the id.
 */
public class AdDetailListFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.ad.AdDetailListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        // castView fails with this description if the view is not the field's type.
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    }

    @Override
    public void reset(T target) {
        target.pager = null;
    }
}
