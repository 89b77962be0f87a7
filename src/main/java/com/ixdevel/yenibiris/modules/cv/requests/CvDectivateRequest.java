/*
 * Counterpart of the activate request for DeActivateCv: same ticket and CV ID body, same
 * CvStatusChangeResponse, read from "DeActivateCvResult"; currentUser must be set when the
 * arguments are built.
 */
package com.ixdevel.yenibiris.modules.cv.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.cv.responses.CvStatusChangeResponse;

public class CvDectivateRequest extends BaseRequest<CvStatusChangeResponse>{

    private Integer mId;

    /**
     * The name passed here, the template's element and the result key all share the spelling
     * DeActivateCv, with a capital A.
     */
    public CvDectivateRequest(Integer id) {
        super("DeActivateCv");
        mId = id;
    }

    @Override
    protected String getRequestFormat() {
        return "<DeActivateCv xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><cvID>%d</cvID></DeActivateCv>";
    }

    @Override
    protected Object[] getRequestArguments() {
        return new Object[]{MainActivity.currentUser.ticket, mId};
    }

    @Override
    public CvStatusChangeResponse getResult(Gson gson, JsonObject result) {
        return  gson.fromJson(result.get("DeActivateCvResult"), CvStatusChangeResponse.class);
    }
}
