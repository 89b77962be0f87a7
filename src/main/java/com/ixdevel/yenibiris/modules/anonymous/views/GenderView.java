/*
 * Row view for a gender choice. It inflates the selector layout and injects its text field; on
 * bind it shows the given string with one of three gray icons, chosen from that text.
 */
package com.ixdevel.yenibiris.modules.anonymous.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.logic.interfaces.Bindable;

public class GenderView extends LinearLayout implements Bindable<String> {

    private IconDrawable mIcons[];
    @InjectView(R.id.text)
    TextView text;

    public GenderView(Context context) {
        super(context);
        // Inflation must come before ButterKnife.inject, because inject looks up the text view
        // among the inflated children.
        inflate(context, R.layout.view_selector, this);
        ButterKnife.inject(this);

        mIcons = new IconDrawable[] {
            new IconDrawable(context, Iconify.IconValue.fa_question).colorRes(R.color.gray).sizeDp(18),
            new IconDrawable(context, Iconify.IconValue.fa_male).colorRes(R.color.gray).sizeDp(18),
            new IconDrawable(context, Iconify.IconValue.fa_female).colorRes(R.color.gray).sizeDp(18)
        };

    }

    public void bind(String object) {
        // The index matches the icon array order and ignores case. "Seçiniz" gives 0, "Erkek"
        // gives 1, and any other string, including an empty one, gives 2. A null argument throws.
        int pos = object.equalsIgnoreCase("Seçiniz") ? 0 : object.equalsIgnoreCase("Erkek") ? 1 : 2;
        text.setText(object);
        text.setCompoundDrawablePadding(8);
        text.setCompoundDrawablesWithIntrinsicBounds(mIcons[pos], null, null, null);
    }
}
