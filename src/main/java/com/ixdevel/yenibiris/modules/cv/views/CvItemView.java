/*
 * A compact view, built from XML, that shows a CvItem's title and date. CvView uses it to preview
 * the first experience and the first education.
 */
package com.ixdevel.yenibiris.modules.cv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.models.CvItem;
import com.ixdevel.yenibiris.modules.logic.interfaces.Bindable;

public class CvItemView extends RelativeLayout implements Bindable<CvItem> {

    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.date)
    TextView date;

    public CvItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_cv_item, this);
        // Injection has to come after inflate, once the title and date views are children of this
        // layout.
        ButterKnife.inject(this);
    }

    @Override
    public void bind(CvItem object) {
        title.setText(object.getTitle());
        date.setText(object.getDate());
    }
}
