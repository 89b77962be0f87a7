/*
 * Builds the XML body that asks for one mailbox's message list and reads the reply with Gson. Both
 * the body template and the result key contain a {0} marker that is replaced by requestAddress, so
 * the element name sent and the member read back always match; BOX_INBOX and BOX_OUTBOX are the
 * two operation names offered for this.
 */
package com.ixdevel.yenibiris.modules.messages.request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.messages.responses.GetBoxResponse;

public class GetBoxRequest extends BaseRequest<GetBoxResponse> {

    public static final String BOX_INBOX = "GetMessageInbox";
    public static final String BOX_OUTBOX = "GetMessageOutbox";

    public GetBoxRequest(String operation) {
        super(operation);
    }

    @Override
    protected String getRequestFormat() {
        // Archive is fixed to false and paging is sent empty, leaving only the ticket placeholder;
        // with requestAddress GetMessageInbox the root element reads <GetMessageInbox ...>.
        return ("<{0} xmlns=\"http://tempuri.org/\"><ticket>%s</ticket>" +
                "<archive>false</archive><paging xmlns:i=\"http://schemas.datacontract" +
                ".org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.Common\"></paging>" +
                "</{0}>").replace("{0}", requestAddress);
    }

    @Override
    protected Object[] getRequestArguments() {
        // The ticket is read from the user held statically on MainActivity, so currentUser must be
        // set before the body is built.
        return new Object[]{MainActivity.currentUser.ticket};
    }

    @Override
    public GetBoxResponse getResult(Gson gson, JsonObject jsonObject) {
        // Reads the member named requestAddress plus Result, for example GetMessageOutboxResult,
        // and maps it onto GetBoxResponse.
        return gson.fromJson(jsonObject.get("{0}Result".replace("{0}", requestAddress)),
                GetBoxResponse.class);
    }

}
