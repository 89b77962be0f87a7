/*
 * Adapts a list of cover letters; the generic ListAdapter keeps the context and items, and this
 * subclass only supplies a new ClItemView whenever the base asks for one.
 */
package com.ixdevel.yenibiris.modules.cv.adapters;

import android.content.Context;

import com.ixdevel.yenibiris.modules.cv.models.CoverLetter;
import com.ixdevel.yenibiris.modules.cv.views.ClItemView;
import com.ixdevel.yenibiris.modules.logic.adapters.ListAdapter;

import java.util.List;

public class ClAdapter extends ListAdapter<CoverLetter, ClItemView>
{
    public ClAdapter(Context c, List<? extends CoverLetter> l)
    {
        super(c, l);
    }

    @Override
    public ClItemView getView()
    {
        return new ClItemView(mContext);
    }
}
