/*
 * Shows ad locations through the ListAdapter base, building a fresh LocationView from the stored
 * context each time the base asks for a row view; nothing else is overridden.
 */
package com.ixdevel.yenibiris.modules.ad.adapters;

import android.content.Context;

import com.ixdevel.yenibiris.modules.ad.models.AdLocation;
import com.ixdevel.yenibiris.modules.ad.views.LocationView;
import com.ixdevel.yenibiris.modules.logic.adapters.ListAdapter;

import java.util.List;

public class AdLocationAdapter extends ListAdapter<AdLocation, LocationView>
{
    public AdLocationAdapter(Context context, List<AdLocation> list)
    {
        super(context, list);
    }

    @Override
    public LocationView getView()
    {
        return new LocationView(mContext);
    }
}
