/*
 * Labelled row that navigates when tapped: the constructor fills the label from the android:text
 * attribute, and a click swaps in the fragment given to setFragment through the activity's
 * fragment controller. setText fills the value shown beside the label.
 */
package com.ixdevel.yenibiris.modules.logic.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.controller.FragmentController;

public class CustomSelectorView extends RelativeLayout {
    @InjectView(R.id.location)
    TextView title;
    @InjectView(R.id.selected)
    TextView selected;

    BaseFragment fragment;
    FragmentController fragmentController;

    public CustomSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_selectable_item, this);
        ButterKnife.inject(this);

        // Ayarları uygula
        setBackgroundResource(R.drawable.bg_border_bottom);
        // The label comes from android:text, with each asterisk turned into an orange bold star
        // and a colon appended: "City*" becomes City, the star, a space, then ":". A missing
        // attribute throws.
        title.setText(Html.fromHtml(String.format(
                "%s:",
                attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text")
                        .replace("*", "<font color='#ff9c00'><b>*</b></font> "))));
        selected.setText("");

        // The context must be a MainActivity, or this cast throws.
        fragmentController = ((MainActivity) context).getController("fragmentController");
    }

    public void setText(String text) {
        selected.setText(text);
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @OnClick
    void onClick() {
        // Clicks do nothing until setFragment has been called.
        if (fragment != null)
            fragmentController.changeFragment(fragment);
    }
}
