/*
 * Binds the search form's views onto an AdSearchFragment and detaches them again. inject looks up
 * each view by its resource id in source, casts it to the field's type and stores it on the
 * target. The search button also gets a debounced click listener that calls target.onSearch. reset
 * nulls the same eight fields, so the fragment holds no references to a discarded view tree.
 */
package com.ixdevel.yenibiris.modules.ad;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;

public class AdSearchFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.ad.AdSearchFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent from source, and
        // castView fails if the view is not of the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.keyword, "field 'keyword'");
        target.keyword = (TextView) finder.castView(view, R.id.keyword, "field 'keyword'");
        view = (View) finder.findRequiredView(source, R.id.state, "field 'state'");
        target.state = (FilterView) finder.castView(view, R.id.state, "field 'state'");
        view = (View) finder.findRequiredView(source, R.id.industry, "field 'industry'");
        target.industry = (FilterView) finder.castView(view, R.id.industry, "field 'industry'");
        view = (View) finder.findRequiredView(source, R.id.sector, "field 'sector'");
        target.sector = (FilterView) finder.castView(view, R.id.sector, "field 'sector'");
        view = (View) finder.findRequiredView(source, R.id.organization_level, "field 'organizationLevel'");
        target.organizationLevel = (FilterView) finder.castView(view, R.id.organization_level, "field 'organizationLevel'");
        view = (View) finder.findRequiredView(source, R.id.experience, "field 'experience'");
        target.experience = (FilterView) finder.castView(view, R.id.experience, "field 'experience'");
        view = (View) finder.findRequiredView(source, R.id.work_type, "field 'workType'");
        target.workType = (FilterView) finder.castView(view, R.id.work_type, "field 'workType'");
        // One lookup serves both the field and the click binding, so the listener sits on the same
        // view stored in target.search.
        view = (View) finder.findRequiredView(source, R.id.search, "field 'search' and method 'onSearch'");
        target.search = (TextView) finder.castView(view, R.id.search, "field 'search'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap starts onSearch only once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onSearch();
            }
          });
    }

    /**
     * Clears every field set in inject; the click listener is not removed from the view.
     */
    @Override public void reset(T target) {
        target.keyword = null;
        target.state = null;
        target.industry = null;
        target.sector = null;
        target.organizationLevel = null;
        target.experience = null;
        target.workType = null;
        target.search = null;
    }
}
