/*
 * List adapter for the gender spinner: it holds the given strings and creates a new GenderView
 * whenever getView is called.
 */
package com.ixdevel.yenibiris.modules.anonymous.adapters;

import android.content.Context;

import com.ixdevel.yenibiris.modules.anonymous.views.GenderView;
import com.ixdevel.yenibiris.modules.logic.adapters.ListAdapter;

import java.util.List;

public class GenderAdapter extends ListAdapter<String, GenderView> {

    public GenderAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public GenderView getView() {
        return new GenderView(mContext);
    }
}
