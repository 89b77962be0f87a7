/*
 * Connects message models to list rows. The ListAdapter base keeps the context and the model list,
 * and this subclass supplies a new, unbound MessageView, built from that context, for each row the
 * base asks for.
 */
package com.ixdevel.yenibiris.modules.messages.adapters;

import android.content.Context;

import com.ixdevel.yenibiris.modules.logic.adapters.ListAdapter;
import com.ixdevel.yenibiris.modules.messages.models.Message;
import com.ixdevel.yenibiris.modules.messages.views.MessageView;

import java.util.List;

public class MessageAdapter extends ListAdapter<Message, MessageView> {

    public MessageAdapter(Context context, List<? extends Message> models) {
        super(context, models);
    }

    @Override
    public MessageView getView() {
        return new MessageView(mContext);
    }

}
