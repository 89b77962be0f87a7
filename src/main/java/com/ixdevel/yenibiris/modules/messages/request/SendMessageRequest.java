/*
 * Sends a reply to an existing message. The constructor takes the id of the message being answered
 * and the reply text, which go into sourceMessageID and content beside the user's ticket, and the
 * ReplyUserMessageResult member is read as a SendMessageResponse.
 */
package com.ixdevel.yenibiris.modules.messages.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.messages.responses.SendMessageResponse;

public class SendMessageRequest extends BaseRequest<SendMessageResponse> {

    private Integer mID;

    private String content;

    public SendMessageRequest(Integer id, String content) {
        super("ReplyUserMessage");
        mID = id;
        this.content = content;
    }

    @Override
    protected String getRequestFormat() {
        // Three placeholders, filled in order: the ticket as %s, the source message id as %d and
        // the escaped reply text as %s.
        return "<ReplyUserMessage xmlns=\"http://tempuri.org/\"><ticket>%s</ticket>" +
                "<sourceMessageID>%d</sourceMessageID><content>%s</content></ReplyUserMessage>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // the content is placed as text inside the XML body, so markup characters are escaped
        return new Object[]{MainActivity.currentUser.ticket, mID,
                content == null ? null : TextUtils.htmlEncode(content)};
    }

    @Override
    public SendMessageResponse getResult(Gson gson, JsonObject jsonObject) {
        return gson.fromJson(jsonObject.get("ReplyUserMessageResult"), SendMessageResponse.class);
    }

}
