/*
 * Shows one cover letter as a selector row. The constructor inflates the shared selector layout
 * and injects its text view, and bind writes the letter's Name into it.
 */
package com.ixdevel.yenibiris.modules.ad.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.models.CoverLetter;
import com.ixdevel.yenibiris.modules.logic.interfaces.Bindable;

public class ClView extends LinearLayout implements Bindable<CoverLetter> {

  @InjectView(R.id.text) TextView text;

  public ClView(Context context) {
    super(context);
    inflate(context, R.layout.view_selector, this);
    ButterKnife.inject(this);
  }

  @Override
  public void bind(CoverLetter object) {
    text.setText(object.Name);
  }
}
