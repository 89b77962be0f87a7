/*
 * Loads the membership questions and answers of the signed-in user and returns them as a
 * QuestionResponse. The only argument is the ticket, read from the static MainActivity.currentUser
 * at build time, so a user must already be set. The GetMembershipQuestionAnswerResult field is
 * parsed with Gson.
 */
package com.ixdevel.yenibiris.modules.service.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.service.responses.QuestionResponse;

public class QuestionRequest extends BaseRequest<QuestionResponse> {

    public QuestionRequest() {
        super("GetMembershipQuestionAnswer");
    }

    @Override
    protected String getRequestFormat() {
        return "<GetMembershipQuestionAnswer xmlns=\"http://tempuri.org/\"><ticket>%s</ticket></GetMembershipQuestionAnswer>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // The ticket is read on every call, so the request uses whichever user is current when it
        // is sent.
        return new Object[] { MainActivity.currentUser.ticket };
    }

    @Override
    public QuestionResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("GetMembershipQuestionAnswerResult"), QuestionResponse.class);
    }

}
