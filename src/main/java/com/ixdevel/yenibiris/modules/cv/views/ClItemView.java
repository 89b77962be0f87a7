/*
 * A row view that inflates the cover letter item layout into itself and lets ButterKnife fill its
 * text field. When bound, it shows the CoverLetter's Name.
 */
package com.ixdevel.yenibiris.modules.cv.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.models.CoverLetter;
import com.ixdevel.yenibiris.modules.logic.interfaces.Bindable;

public class ClItemView extends LinearLayout implements Bindable<CoverLetter> {

    @InjectView(R.id.text)
    TextView text;

    public ClItemView(Context context) {
        super(context);
        inflate(context, R.layout.view_cl_item, this);
        // Injection must come after inflate, because the text view exists only once the layout has
        // been added.
        ButterKnife.inject(this);
    }

    @Override
    public void bind(CoverLetter object) {
        text.setText(object.Name);
    }
}
