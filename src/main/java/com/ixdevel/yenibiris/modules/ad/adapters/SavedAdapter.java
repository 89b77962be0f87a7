/*
 * Shows saved ads through the ListAdapter base, building a SavedAdItem per row; the constructor
 * accepts a list of any SavedAd subtype.
 */
package com.ixdevel.yenibiris.modules.ad.adapters;

import android.content.Context;

import com.ixdevel.yenibiris.modules.ad.models.SavedAd;
import com.ixdevel.yenibiris.modules.ad.views.SavedAdItem;
import com.ixdevel.yenibiris.modules.logic.adapters.ListAdapter;

import java.util.List;

public class SavedAdapter extends ListAdapter<SavedAd, SavedAdItem> {
    public SavedAdapter(Context context, List<? extends SavedAd> list) {
        super(context, list);
    }

    @Override
    public SavedAdItem getView() {
        return new SavedAdItem(mContext);
    }
}
