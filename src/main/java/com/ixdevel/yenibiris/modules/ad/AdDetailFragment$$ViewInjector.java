/*
 * Binds the views of AdDetailFragment's layout to its fields and routes clicks and touches to its
 * handlers. inject looks up each id in source through the Finder, casts it to the field's type and
 * stores it on the target. Five views (apply, deapply, dealarm, alarm, more) also get a click
 * listener, and the html view gets a touch listener. reset nulls the same twenty-one fields so the
 * fragment keeps no view references once its layout is gone. inject must run after the layout
 * exists, and reset only after inject.
 */
package com.ixdevel.yenibiris.modules.ad;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;

@SuppressWarnings("ALL")
public class AdDetailFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.ad.AdDetailFragment> implements ButterKnife.Injector<T> {
    /**
     * Looks up views in source, which the finder searches, and writes them into target's
     * package-visible fields; target is final so the anonymous listeners below can call back into
     * it.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup; each cast and listener uses it before the
        // next findRequiredView overwrites it.
        View view;
        // findRequiredView throws with the quoted description when the id is absent from source,
        // so every one of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
        // castView casts to the declared field type; a view of the wrong class fails with the same
        // description instead of a bare ClassCastException.
        target.logo = finder.castView(view, R.id.logo, "field 'logo'");
        view = finder.findRequiredView(source, R.id.company, "field 'company'");
        target.company = finder.castView(view, R.id.company, "field 'company'");
        view = finder.findRequiredView(source, R.id.location, "field 'location'");
        target.location = finder.castView(view, R.id.location, "field 'location'");
        view = finder.findRequiredView(source, R.id.applied, "field 'applied'");
        target.applied = finder.castView(view, R.id.applied, "field 'applied'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.description, "field 'description'");
        target.description = finder.castView(view, R.id.description, "field 'description'");
        view = finder.findRequiredView(source, R.id.full_date, "field 'fullDate'");
        target.fullDate = finder.castView(view, R.id.full_date, "field 'fullDate'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        // The description names both the field and the handler because this one view feeds both;
        // the listener goes on view, the same object just stored in apply.
        view = finder.findRequiredView(source, R.id.apply, "field 'apply' and method 'onApply'");
        target.apply = finder.castView(view, R.id.apply, "field 'apply'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onApply();
                    }
                });
        view = finder.findRequiredView(source, R.id.apply_count, "field 'applyCount'");
        target.applyCount = finder.castView(view, R.id.apply_count, "field 'applyCount'");
        view = finder.findRequiredView(source, R.id.sector, "field 'sector'");
        target.sector = finder.castView(view, R.id.sector, "field 'sector'");
        view = finder.findRequiredView(source, R.id.work_type, "field 'workType'");
        target.workType = finder.castView(view, R.id.work_type, "field 'workType'");
        view = finder.findRequiredView(source, R.id.category, "field 'category'");
        target.category = finder.castView(view, R.id.category, "field 'category'");
        view = finder.findRequiredView(source, R.id.last_date, "field 'lastDate'");
        target.lastDate = finder.castView(view, R.id.last_date, "field 'lastDate'");
        view = finder.findRequiredView(source, R.id.deapply, "field 'deapply' and method 'onDeApply'");
        target.deapply = finder.castView(view, R.id.deapply, "field 'deapply'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onDeApply();
                    }
                });
        view = finder.findRequiredView(source, R.id.dealarm, "field 'dealarm' and method 'onDealarm'");
        target.dealarm = finder.castView(view, R.id.dealarm, "field 'dealarm'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onDealarm();
                    }
                });
        view = finder.findRequiredView(source, R.id.alarm, "field 'alarm' and method 'onAlarm'");
        target.alarm = finder.castView(view, R.id.alarm, "field 'alarm'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onAlarm();
                    }
                });
        view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onMore'");
        target.more = finder.castView(view, R.id.more, "field 'more'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onMore();
                    }
                });
        view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
        target.detail = finder.castView(view, R.id.detail, "field 'detail'");
        view = finder.findRequiredView(source, R.id.detail_container, "field 'detailContainer'");
        target.detailContainer = finder.castView(view, R.id.detail_container, "field 'detailContainer'");
        view = finder.findRequiredView(source, R.id.html, "field 'html' and method 'onDetail'");
        target.html = finder.castView(view, R.id.html, "field 'html'");
        // The touch result is passed through unchanged; onDetail returns false on every path, so
        // the event is not consumed and the web view still scrolls and zooms.
        view.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override public boolean onTouch(
                            android.view.View p0, 
                            android.view.MotionEvent p1
                    ) {
                        return target.onDetail(p1);
                    }
                });
    }

    /**
     * Called when the fragment's layout goes away; from then until inject runs again, every field
     * below reads as null.
     */
    @Override
    public void reset(T target) {
        // Only the fragment's references are cleared; the listeners set in inject stay attached to
        // the views themselves.
        target.logo = null;
        target.company = null;
        target.location = null;
        target.applied = null;
        target.title = null;
        target.description = null;
        target.fullDate = null;
        target.text = null;
        target.apply = null;
        target.applyCount = null;
        target.sector = null;
        target.workType = null;
        target.category = null;
        target.lastDate = null;
        target.deapply = null;
        target.dealarm = null;
        target.alarm = null;
        target.more = null;
        target.detail = null;
        target.detailContainer = null;
        target.html = null;
    }
}
