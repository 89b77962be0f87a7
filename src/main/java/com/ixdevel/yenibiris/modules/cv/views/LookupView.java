/*
 * A selector row that inflates the selector layout and injects its text view. When bound, it shows
 * the LookupValue's Name.
 */
package com.ixdevel.yenibiris.modules.cv.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.logic.interfaces.Bindable;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

public class LookupView extends LinearLayout implements Bindable<LookupValue> {

    @InjectView(R.id.text)
    TextView text;

    public LookupView(Context context) {
        super(context);
        inflate(context, R.layout.view_selector, this);
        // Injection follows inflate so the text view is already a child when ButterKnife looks it
        // up.
        ButterKnife.inject(this);
    }

    @Override
    public void bind(LookupValue object) {
        text.setText(object.Name);
    }
}
