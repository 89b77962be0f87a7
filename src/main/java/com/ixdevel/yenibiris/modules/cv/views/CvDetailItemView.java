/*
 * A tappable row that shows a CvItem's title and date. When tapped, it asks the activity's
 * fragment controller to show the fragment given through setFragment. setBackground styles rows by
 * position, so the last row can use a different drawable.
 */
package com.ixdevel.yenibiris.modules.cv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.controller.FragmentController;
import com.ixdevel.yenibiris.modules.cv.models.CvItem;
import com.ixdevel.yenibiris.modules.logic.interfaces.Bindable;

public class CvDetailItemView extends RelativeLayout implements View.OnClickListener, Bindable<CvItem> {

    @InjectView(R.id.label)
    TextView label;

    @InjectView(R.id.value)
    TextView value;

    private BaseFragment mFragment;

    public CvDetailItemView(Context context) {
        super(context);
        inflate(context, R.layout.view_cv_detail_item, this);
        ButterKnife.inject(this);
        // Only this constructor registers the click listener; the XML constructor sets the
        // bottom-border background instead.
        setOnClickListener(this);
    }

    public CvDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_cv_detail_item, this);
        ButterKnife.inject(this);
        setBackground(false);
    }

    @Override
    public void bind(CvItem object) {
        label.setText(object.getTitle());
        value.setText(object.getDate());
    }

    public void setBackground(Boolean last) {
        // true selects bg_radius_section, used for the last row; false selects bg_border_bottom.
        setBackgroundResource(last ? R.drawable.bg_radius_section : R.drawable.bg_border_bottom);
    }

    public void setFragment(BaseFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // Any exception thrown here is discarded, including a failed cast when the context is
            // not a MainActivity, so the tap then does nothing.
            MainActivity context = (MainActivity) getContext();
            FragmentController controller = context.getController("fragmentController");
            controller.changeFragment(mFragment);
        } catch (Exception ignore) { }
    }
}
