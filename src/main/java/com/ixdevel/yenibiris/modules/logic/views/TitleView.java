/*
 * Section header with an optional add button. The constructor reads android:text for the title,
 * android:clickable to show the add button and android:focusable to choose a rounded or flat gray
 * background. Tapping add opens the fragment set through setFragment. Title, icon and add text all
 * share one colour.
 */
package com.ixdevel.yenibiris.modules.logic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.IconTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.controller.FragmentController;

public class TitleView extends RelativeLayout {
    @InjectView(R.id.icon)
    IconTextView icon;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.add)
    LinearLayout add;
    @InjectView(R.id.add_text)
    TextView addText;

    private BaseFragment mFragment;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_title, this);

        // In the layout editor the view stops after inflating, so fields stay unbound and no
        // attributes are applied.
        if (isInEditMode())
            return;

        ButterKnife.inject(this);

        Boolean focusable = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "focusable", false);

        // Ayarları uygula
        title.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
        // android:clickable only toggles the add button here; if absent, the button is hidden.
        add.setVisibility(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "clickable", false)
                ? View.VISIBLE : View.GONE);
        setBackgroundResource(focusable ? R.drawable.bg_radius_title : R.color.gray_light);

        // Renkleri uygula
        int color = getResources().getColor(R.color.black_lighter);
        addText.setTextColor(color);
        title.setTextColor(color);
        icon.setTextColor(color);
    }

    public void setFragment(BaseFragment fragment) {
        mFragment = fragment;
    }

    @OnClick(R.id.add)
    void onClick() {
        // Any failure, such as a context that is not a MainActivity, is swallowed and the tap does
        // nothing.
        try {
            FragmentController fragmentController = ((MainActivity) getContext()).getController("fragmentController");
            fragmentController.changeFragment(mFragment);
        } catch (Exception e) {
        }
    }

    public void setText(String text) {
        title.setText(text);
    }
}
