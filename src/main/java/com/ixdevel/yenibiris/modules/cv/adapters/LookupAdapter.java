/*
 * Adapts a list of lookup values; the shared ListAdapter base keeps the context and items, and
 * this subclass only creates a new LookupView whenever the base asks for a row view.
 */
package com.ixdevel.yenibiris.modules.cv.adapters;

import android.content.Context;

import com.ixdevel.yenibiris.modules.cv.views.LookupView;
import com.ixdevel.yenibiris.modules.logic.adapters.ListAdapter;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

import java.util.List;

public class LookupAdapter extends ListAdapter<LookupValue, LookupView>
{
    public LookupAdapter(Context c, List<? extends LookupValue> l)
    {
        super(c, l);
    }

    @Override
    public LookupView getView()
    {
        return new LookupView(mContext);
    }
}
