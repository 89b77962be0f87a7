/*
 * Supplies ads to a list via ListAdapter, building an AdView per row and telling the page-end
 * listener when rows near the end are fetched.
 */
package com.ixdevel.yenibiris.modules.ad.adapters;

import android.content.Context;

import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.ad.views.AdView;
import com.ixdevel.yenibiris.modules.logic.adapters.ListAdapter;
import com.ixdevel.yenibiris.modules.logic.listeners.OnPageEndListener;

import java.util.List;

public class AdAdapter extends ListAdapter<Ad, AdView>
{
    private OnPageEndListener mListener;

    public AdAdapter(Context context, List<Ad> list, OnPageEndListener listener)
    {
        super(context, list);
        mListener = listener;
    }

    @Override
    public Ad getItem(int i)
    {
        // Triggers on every fetch of the last five positions: with 20 ads, positions 15 through 19
        // each call onPageEnd.
        if(i >= getCount() - 5)
        {
            mListener.onPageEnd();
        }
        return super.getItem(i);
    }

    @Override
    public AdView getView()
    {
        return new AdView(mContext);
    }
}
