/*
 * Draws one settings-list row. The constructor inflates the selectable-item layout into this
 * RelativeLayout and injects its two labels. bind then shows the given string in black and hides
 * the selected marker.
 */
package com.ixdevel.yenibiris.modules.settings.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.logic.interfaces.Bindable;

public class SettingsItemView extends RelativeLayout implements Bindable<String> {

    @InjectView(R.id.location)
    TextView title;
    @InjectView(R.id.selected)
    TextView selected;

    public SettingsItemView(Context context) {
        super(context);
        inflate(context, R.layout.view_selectable_item, this);
        // Must follow inflate, since the labels are looked up among the children that inflate just
        // added.
        ButterKnife.inject(this);
    }

    @Override
    public void bind(String text) {
        title.setTextColor(Color.BLACK);
        title.setText(text);
        // GONE also frees the marker's space, so each bound row shows only its text.
        selected.setVisibility(View.GONE);
    }
}
