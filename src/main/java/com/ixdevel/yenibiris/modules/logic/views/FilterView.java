/*
 * Labelled filter row that shows the chosen lookup values and opens a selector on tap. setList
 * stores a lookup list with its selected values and writes them comma-joined into the value text.
 * Inside a MainActivity it also makes a click open a SelectorFragment with the label, that tuple
 * and the current mode. The constructor sets the label from android:text and starts in
 * MODE_MULTIPLE.
 */
package com.ixdevel.yenibiris.modules.logic.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.controller.FragmentController;
import com.ixdevel.yenibiris.modules.logic.SelectorFragment;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.service.models.LookupList;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

import java.util.ArrayList;

public class FilterView extends RelativeLayout {
    /**
     * Mode codes handed on to SelectorFragment; this class only stores the chosen one.
     */
    public static final Integer MODE_SINGLE = 0;
    public static final Integer MODE_MULTIPLE = 1;
    public static final Integer MODE_ALLOW_EXTERNAL = 2;
    public static final Integer MODE_EXTERNAL_ONLY = 3;

    @InjectView(R.id.location)
    TextView title;
    @InjectView(R.id.selected)
    TextView selected;
    private Integer mMode;
    /**
     * Key is the lookup list; value holds the selected values that getSelected joins.
     */
    private Tuple<LookupList, ArrayList<LookupValue>> mList;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_selectable_item, this);
        ButterKnife.inject(this);

        // Ayarları uygula
        setBackgroundResource(R.drawable.bg_border_bottom);
        title.setText(Html.fromHtml(String.format(
                "%s:",
                attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text")
                        .replace("*", "<font color='#ff9c00'><b>*</b></font> "))));
        selected.setText("");

        // Çoklu seçimle başla
        setMode(MODE_MULTIPLE);
    }

    public void setList(Tuple<LookupList, ArrayList<LookupValue>> list) {
        mList = list;
        // The value text is refreshed only here, so later changes to the tuple's list are not
        // shown until setList runs again.
        selected.setText(getSelected());

        // Fragment controller olayını aktar
        if (getContext() instanceof MainActivity) {
            final FragmentController controller = ((MainActivity) getContext()).getController("fragmentController");

            // Each call replaces the previous listener; outside a MainActivity no listener is set
            // here.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops the last label character, the colon added in the constructor, so
                    // "City:" gives "City". mMode is read at click time, so a setMode after
                    // setList still applies.
                    controller.changeFragment(SelectorFragment.withTitleAndMode(
                            title.getText().subSequence(0, title.length() - 1).toString(),
                            mList,
                            mMode
                    ));
                }
            });
        }
    }

    public void setMode(Integer mode) {
        mMode = mode;
    }

    public String getSelected() {
        if (mList == null)
            return "";

        StringBuilder names = new StringBuilder();
        for (LookupValue value : mList.value) {
            // A value whose getText throws is skipped rather than breaking the whole text.
            try {
                names.append(String.format(", %s", value.getText()));
            } catch (Exception e) {
            }
        }

        // substring(2) removes the leading comma and space. Values "A" and "B" give "A, B".
        return names.length() > 0 ? names.substring(2) : "";
    }
}
