/*
 * Deletes one message by id. The body carries the user's ticket and the id, with archive fixed to
 * false, and the DeleteMessageResult member of the reply is read as a BooleanResponse.
 */
package com.ixdevel.yenibiris.modules.messages.request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;

public class RemoveMessageRequest extends BaseRequest<BooleanResponse> {

    private Integer mId;

    public RemoveMessageRequest(Integer id) {
        super("DeleteMessage");
        mId = id;
    }

    @Override
    protected String getRequestFormat() {
        // The element name is written out here rather than taken from requestAddress, and it
        // matches the operation name passed to super.
        return "<DeleteMessage xmlns=\"http://tempuri.org/\"><ticket>%s</ticket>" +
                "<messageID>%d</messageID><archive>false</archive></DeleteMessage>";
    }

    @Override
    protected Object[] getRequestArguments() {
        return new Object[]{MainActivity.currentUser.ticket, mId};
    }

    @Override
    public BooleanResponse getResult(Gson gson, JsonObject jsonObject) {
        return gson.fromJson(jsonObject.get("DeleteMessageResult"), BooleanResponse.class);
    }

}
