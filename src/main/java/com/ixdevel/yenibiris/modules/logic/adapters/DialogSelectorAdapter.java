/*
 * Lists string and icon pairs by supplying ListAdapter with a fresh DialogSelectorView for each
 * new row, which ListAdapter then binds to the pair.
 */
package com.ixdevel.yenibiris.modules.logic.adapters;

import android.content.Context;

import com.joanzapata.android.iconify.Iconify;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.logic.views.DialogSelectorView;

import java.util.List;

public class DialogSelectorAdapter extends ListAdapter<Tuple<String, Iconify.IconValue>, DialogSelectorView> {
    public DialogSelectorAdapter(Context context,
                                 List<Tuple<String, Iconify.IconValue>> items) {
        super(context, items);
    }

    @Override
    public DialogSelectorView getView() {
        // Called only when no recycled view is given.
        return new DialogSelectorView(mContext);
    }
}
