/*
 * Shows one ad location as a selector row. The constructor inflates the shared selector layout and
 * injects its text view, and bind writes the location's Name into it.
 */
package com.ixdevel.yenibiris.modules.ad.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.ad.models.AdLocation;
import com.ixdevel.yenibiris.modules.logic.interfaces.Bindable;

public class LocationView extends LinearLayout implements Bindable<AdLocation> {

  @InjectView(R.id.text) TextView text;

  public LocationView(Context context) {
    super(context);
    inflate(context, R.layout.view_selector, this);
    ButterKnife.inject(this);
  }

  @Override
  public void bind(AdLocation object) {
    text.setText(object.Name);
  }
}
