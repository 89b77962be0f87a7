/*
 * Fills SmsDialog's code entry field and remaining-time label from a view tree, and nulls both
 * again on reset. Each id is fetched as a required view, so a layout missing R.id.code or
 * R.id.time_left fails at lookup instead of leaving a null field. castView then checks the
 * expected widget type.
 */
package com.ixdevel.yenibiris.modules.settings.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class SmsDialog$$ViewInjector<T extends SmsDialog> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is used only in the failure message for this lookup.
        view = (View) finder.findRequiredView(source, R.id.code, "field 'code'");
        target.code = (EditText) finder.castView(view, R.id.code, "field 'code'");
        view = (View) finder.findRequiredView(source, R.id.time_left, "field 'timeLeft'");
        target.timeLeft = (TextView) finder.castView(view, R.id.time_left, "field 'timeLeft'");
    }

    @Override public void reset(T target) {
        target.code = null;
        target.timeLeft = null;
    }
}
