/*
 * Request for the user's CV list: only the session ticket is sent, and Gson maps "GetCvListResult"
 * from the reply to CvListResponse.
 */
package com.ixdevel.yenibiris.modules.cv.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.cv.responses.CvListResponse;

public class CvListRequest extends BaseRequest<CvListResponse> {

    public CvListRequest(){
        super("GetCvList");
    }

    @Override
    protected String getRequestFormat() {
        return "<GetCvList xmlns=\"http://tempuri.org/\"><ticket>%s</ticket></GetCvList>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // The ticket comes from the static current user when the arguments are built, so
        // currentUser must be set by then.
        return new Object[]{MainActivity.currentUser.ticket};
    }

    @Override
    public CvListResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("GetCvListResult"), CvListResponse.class);
    }
}
