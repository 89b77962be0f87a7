/*
 * Fetches the application question for one ad through GetApplicationQuestion and maps the result
 * member into ApplicationQuestionResponse.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.ad.responses.ApplicationQuestionResponse;

public class ApplicationQuestionRequest extends BaseRequest<ApplicationQuestionResponse> {
    /**
     * This is a primitive int, so the %d placeholder always gets a number and never null.
     */
    private int adId;

    public ApplicationQuestionRequest(int adId) {
        super("GetApplicationQuestion");
        this.adId = adId;
    }

    @Override
    protected String getRequestFormat() {
        return "<GetApplicationQuestion xmlns=\"http://tempuri.org/\"><adID>%d</adID></GetApplicationQuestion>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // No ticket is read here; the ad id is the body's only value.
        return new Object[] { adId };
    }

    @Override
    public ApplicationQuestionResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("GetApplicationQuestionResult"), ApplicationQuestionResponse.class);
    }
}
