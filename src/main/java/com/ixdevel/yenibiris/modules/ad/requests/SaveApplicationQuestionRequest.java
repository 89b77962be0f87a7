/*
 * Builds the XML body that sends a user's answers to an ad's application questions, then reads
 * back a boolean result. The four placeholders in getRequestFormat are filled in order by
 * getRequestArguments, and getResult picks the named member out of the returned JSON.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;

public class SaveApplicationQuestionRequest extends BaseRequest<BooleanResponse> {

    private int adId;
    private int cvId;
    private String answerList;

    public SaveApplicationQuestionRequest(int adId, int cvId, String answerList) {
        super("AnswerApplicationQuestion");

        this.adId = adId;
        this.cvId = cvId;
        this.answerList = answerList;
    }

    @Override
    protected String getRequestFormat() {
        return "<AnswerApplicationQuestion xmlns=\"http://tempuri.org/\"><ticket>%s</ticket>" +
                "<adID>%d</adID><cvID>%d</cvID>" +
                "<answerList xmlns:yen=\"http://schemas.datacontract.org/2004/07/Yenibiris." +
                "Sync.IsArayan.DtoLibrary.Ad\">%s</answerList>" +
                "</AnswerApplicationQuestion>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // The ticket is read from MainActivity.currentUser when this runs, not at construction, so
        // currentUser must be non-null then. answerList is placed as given, without escaping, so
        // callers pass ready-made element content.
        return new Object[]{ MainActivity.currentUser.ticket, adId, cvId, answerList };
    }

    @Override
    public BooleanResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("AnswerApplicationQuestionResult"), BooleanResponse.class);
    }
}
