/*
 * Sends an AddCv call with the session ticket and a language id, and parses the AddCvResult member
 * of the reply into an Integer-payload response.
 */
package com.ixdevel.yenibiris.modules.cv.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.cv.responses.NewCvResponse;

public class NewCvRequest extends BaseRequest<NewCvResponse> {

    private boolean isTurkish;

    public NewCvRequest(boolean isTurkish) {
        super("AddCv");
        this.isTurkish = isTurkish;
    }

    @Override
    protected String getRequestFormat() {
        return "<AddCv xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><languageID>%d</languageID></AddCv>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // languageID is 1 when isTurkish is true and 2 otherwise; the ticket fills %s and the id
        // fills %d, in that order.
        return new Object[] { MainActivity.currentUser.ticket, isTurkish ? 1 : 2 };
    }

    @Override
    public NewCvResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("AddCvResult"), NewCvResponse.class);
    }
}
