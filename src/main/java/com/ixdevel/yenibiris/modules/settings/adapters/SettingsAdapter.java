/*
 * Backs a list of strings with settings rows. Each getView call builds a new SettingsItemView on
 * the adapter's context and does not reuse an earlier one.
 */
package com.ixdevel.yenibiris.modules.settings.adapters;

import android.content.Context;

import com.ixdevel.yenibiris.modules.logic.adapters.ListAdapter;
import com.ixdevel.yenibiris.modules.settings.views.SettingsItemView;

import java.util.List;

public class SettingsAdapter extends ListAdapter<String, SettingsItemView> {
    public SettingsAdapter(Context context, List<? extends String> items){
        super(context, items);
    }

    @Override
    public SettingsItemView getView() {
        return new SettingsItemView(mContext);
    }

}
