/*
 * Row for a dialog list, built in code with no attributes: bind shows the tuple's key as the text
 * and draws the tuple's Iconify icon to its left.
 */
package com.ixdevel.yenibiris.modules.logic.views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.logic.interfaces.Bindable;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;

public class DialogSelectorView extends RelativeLayout implements Bindable<Tuple<String, Iconify.IconValue>> {
    @InjectView(R.id.text)
    TextView text;

    public DialogSelectorView(Context context) {
        super(context);

        inflate(context, R.layout.view_dialog_selector, this);
        ButterKnife.inject(this);
    }

    @Override
    public void bind(Tuple<String, Iconify.IconValue> item) {
        text.setText(item.key);
        // The icon is an 18dp IconDrawable tinted blue_toolbar, placed as the left compound
        // drawable; the other three sides are cleared.
        text.setCompoundDrawablesWithIntrinsicBounds(
                new IconDrawable(getContext(), item.value)
                        .colorRes(R.color.blue_toolbar)
                        .sizeDp(18),
                null, null, null
        );
    }
}
