/*
 * Request that loads one CV's details: the GetCv body carries the ticket and cvID, and Gson maps
 * "GetCvResult" to CvDetailResponse.
 */
package com.ixdevel.yenibiris.modules.cv.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.cv.responses.CvDetailResponse;

public class CvRequest extends BaseRequest<CvDetailResponse>{

    private Integer mId;

    public CvRequest(Integer id) {
        super("GetCv");
        mId = id;
    }

    @Override
    protected String getRequestFormat() {
        return "<GetCv xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><cvID>%d</cvID></GetCv>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // The array order, ticket then ID, matches the %s and %d in the template; a null
        // currentUser throws NullPointerException.
        return new Object[]{MainActivity.currentUser.ticket, mId};
    }

    @Override
    public CvDetailResponse getResult(Gson gson, JsonObject result) {
        return  gson.fromJson(result.get("GetCvResult"), CvDetailResponse.class);
    }
}
