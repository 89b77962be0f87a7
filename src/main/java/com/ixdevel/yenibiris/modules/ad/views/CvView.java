/*
 * Shows one CV as a selector row. The constructor inflates the shared selector layout and injects
 * its text view, and bind writes the CV's Title into it.
 */
package com.ixdevel.yenibiris.modules.ad.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.models.Cv;
import com.ixdevel.yenibiris.modules.logic.interfaces.Bindable;

public class CvView extends LinearLayout implements Bindable<Cv> {

  @InjectView(R.id.text) TextView text;

  public CvView(Context context) {
    super(context);
    inflate(context, R.layout.view_selector, this);
    ButterKnife.inject(this);
  }

  @Override
  public void bind(Cv object) {
    text.setText(object.Title);
  }
}
