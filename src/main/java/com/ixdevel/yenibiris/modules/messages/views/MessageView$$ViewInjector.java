/*
 * Links the widget fields of a MessageView to views in its inflated layout. inject looks up each
 * id as a required view, so a layout that lacks any of the seven ids fails at once with that
 * field's name in the message, and then casts the view to the field's type. reset sets every field
 * back to null so the target stops holding the view tree.
 */
package com.ixdevel.yenibiris.modules.messages.views;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class MessageView$$ViewInjector<T extends com.ixdevel.yenibiris.modules.messages.views.MessageView>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The id and the description are passed to castView as well, so that a failed cast can
        // name the field concerned.
        view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
        target.logo = finder.castView(view, R.id.logo, "field 'logo'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.company, "field 'company'");
        target.company = finder.castView(view, R.id.company, "field 'company'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view = finder.findRequiredView(source, R.id.viewed, "field 'viewed'");
        target.viewed = finder.castView(view, R.id.viewed, "field 'viewed'");
        view = finder.findRequiredView(source, R.id.applied, "field 'applied'");
        target.applied = finder.castView(view, R.id.applied, "field 'applied'");
        view = finder.findRequiredView(source, R.id.quick_apply, "field 'quickApply'");
        target.quickApply = finder.castView(view, R.id.quick_apply, "field 'quickApply'");
    }

    @Override
    public void reset(T target) {
        target.logo = null;
        target.title = null;
        target.company = null;
        target.date = null;
        target.viewed = null;
        target.applied = null;
        target.quickApply = null;
    }
}
