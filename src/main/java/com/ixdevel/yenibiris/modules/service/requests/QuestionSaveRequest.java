/*
 * Saves the user's answers to membership questions and returns a BooleanResponse. The question
 * array from the constructor is serialised by StringUtils.fromQuestion only when arguments are
 * built. The ticket and client IP are added from static fields of MainActivity, so both must be
 * set before sending. The SaveMembershipQuestionAnswerResult field of the reply is parsed with
 * Gson.
 */
package com.ixdevel.yenibiris.modules.service.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;
import com.ixdevel.yenibiris.modules.service.models.Question;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;

public class QuestionSaveRequest extends BaseRequest<BooleanResponse> {

    /**
     * Holds the caller's array itself, so changes made to it before sending are included in the
     * saved answers.
     */
    private Question[] mQuestions;

    public QuestionSaveRequest(Question[] questions) {
        super("SaveMembershipQuestionAnswer");
        mQuestions = questions;
    }

    @Override
    protected String getRequestFormat() {
        // Any d4p1 or i prefixes in the inserted answer XML resolve against the namespace
        // declarations on answerList.
        return "<SaveMembershipQuestionAnswer xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><answerList xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.Membership\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</answerList><clientIp>%s</clientIp></SaveMembershipQuestionAnswer>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // The order must match the three slots in the format: ticket, then answer list, then
        // client IP.
        return new Object[] { MainActivity.currentUser.ticket, StringUtils.fromQuestion(mQuestions), MainActivity.ipAddress };
    }

    @Override
    public BooleanResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("SaveMembershipQuestionAnswerResult"), BooleanResponse.class);
    }

}
