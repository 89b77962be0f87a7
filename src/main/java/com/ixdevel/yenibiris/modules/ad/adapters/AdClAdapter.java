/*
 * Shows cover letters through the ListAdapter base; its one addition is to build a fresh ClView
 * from the stored context each time the base asks for a row view.
 */
package com.ixdevel.yenibiris.modules.ad.adapters;

import android.content.Context;

import com.ixdevel.yenibiris.modules.ad.views.ClView;
import com.ixdevel.yenibiris.modules.cv.models.CoverLetter;
import com.ixdevel.yenibiris.modules.logic.adapters.ListAdapter;

import java.util.List;

public class AdClAdapter extends ListAdapter<CoverLetter, ClView>
{
    public AdClAdapter(Context context, List<CoverLetter> list)
    {
        super(context, list);
    }

    @Override
    public ClView getView()
    {
        return new ClView(mContext);
    }
}
