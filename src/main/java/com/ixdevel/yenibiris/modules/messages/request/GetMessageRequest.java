/*
 * Fetches the full content of one message. The Message given to the constructor supplies the id,
 * and MESSAGE_INBOX or MESSAGE_OUTBOX are the operation names offered. As with the box request,
 * requestAddress fills the {0} markers in both the body and the result key, so the request and the
 * member read back stay paired.
 */
package com.ixdevel.yenibiris.modules.messages.request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.messages.models.Message;
import com.ixdevel.yenibiris.modules.messages.responses.GetMessageResponse;

public class GetMessageRequest extends BaseRequest<GetMessageResponse> {

    public static final String MESSAGE_INBOX = "GetInboxMessageContent";

    private Message mMessage;

    public static final String MESSAGE_OUTBOX = "GetOutboxMessageContent";

    public GetMessageRequest(String operation, Message message) {
        super(operation);
        mMessage = message;
    }

    @Override
    protected String getRequestFormat() {
        // Two placeholders, filled in order from getRequestArguments: the ticket as %s and the
        // message id as %d.
        return ("<{0} xmlns=\"http://tempuri.org/\"><ticket>%s</ticket>" +
                "<messageID>%d</messageID></{0}>").replace("{0}", requestAddress);
    }

    @Override
    protected Object[] getRequestArguments() {
        // MessageID is read from the stored Message when the body is built, not when the request
        // is constructed.
        return new Object[]{MainActivity.currentUser.ticket, mMessage.MessageID};
    }

    @Override
    public GetMessageResponse getResult(Gson gson, JsonObject jsonObject) {
        return gson.fromJson(jsonObject.get("{0}Result".replace("{0}", requestAddress)),
                GetMessageResponse.class);
    }

}
