/*
 * List row for one lookup value, built in code and filled through bind.
 */
package com.ixdevel.yenibiris.modules.logic.views;

import android.content.Context;
import android.view.View;
import android.widget.IconTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

public class SelectorItemView extends RelativeLayout {
    @InjectView(R.id.text)
    TextView text;
    @InjectView(R.id.selected)
    IconTextView selected;

    public SelectorItemView(Context context) {
        super(context);

        inflate(context, R.layout.view_selector_item, this);
        ButterKnife.inject(this);
    }

    public void bind(LookupValue value, Boolean isSelected) {
        // Shows Text, falling back to Name only when Text is null; an empty Text is still shown as
        // is.
        text.setText(value.Text == null ? value.Name : value.Text);
        // The check icon is GONE rather than INVISIBLE when unselected, so it frees its space; a
        // null isSelected throws on unboxing.
        selected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }
}
