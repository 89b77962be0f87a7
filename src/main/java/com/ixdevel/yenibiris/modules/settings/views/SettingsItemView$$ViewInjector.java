/*
 * Connects SettingsItemView's two label fields to views in its inflated layout, and nulls them
 * again on reset. The title field is looked up by the location id, so the view with that id is the
 * one bind writes each string into. castView checks that both are TextViews.
 */
package com.ixdevel.yenibiris.modules.settings.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

/**
 * Binds SettingsItemView's title and selected fields. findRequiredView fails if
 * view_selectable_item lacks either id.
 */
public class SettingsItemView$$ViewInjector<T extends SettingsItemView> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.location, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.location, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.selected, "field 'selected'");
        target.selected = (TextView) finder.castView(view, R.id.selected, "field 'selected'");
    }

    @Override public void reset(T target) {
        target.title = null;
        target.selected = null;
    }
}
