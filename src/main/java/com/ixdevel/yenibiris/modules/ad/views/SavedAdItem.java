/*
 * Shows one saved ad as a row. The constructor inflates the cover-letter item layout and injects
 * its text view, and bind writes the saved ad's Title into it.
 */
package com.ixdevel.yenibiris.modules.ad.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.ad.models.SavedAd;
import com.ixdevel.yenibiris.modules.logic.interfaces.Bindable;

public class SavedAdItem extends LinearLayout implements Bindable<SavedAd> {

  @InjectView(R.id.text) TextView text;

  public SavedAdItem(Context context) {
    super(context);
    inflate(context, R.layout.view_cl_item, this);
    ButterKnife.inject(this);
  }

  @Override
  public void bind(SavedAd object) {
    text.setText(object.Title);
  }
}
