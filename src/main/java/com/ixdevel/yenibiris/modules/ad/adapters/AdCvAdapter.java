/*
 * Shows CVs through the ListAdapter base, building a fresh CvView from the stored context each
 * time the base asks for a row view.
 */
package com.ixdevel.yenibiris.modules.ad.adapters;

import android.content.Context;

import com.ixdevel.yenibiris.modules.ad.views.CvView;
import com.ixdevel.yenibiris.modules.cv.models.Cv;
import com.ixdevel.yenibiris.modules.logic.adapters.ListAdapter;

import java.util.List;

public class AdCvAdapter extends ListAdapter<Cv, CvView>
{
    public AdCvAdapter(Context context, List<Cv> list)
    {
        super(context, list);
    }

    @Override
    public CvView getView()
    {
        return new CvView(mContext);
    }
}
