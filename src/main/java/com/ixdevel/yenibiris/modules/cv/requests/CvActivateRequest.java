/*
 * Request that activates one CV: it sends the session ticket and CV ID in an ActivateCv body and
 * maps "ActivateCvResult" to CvStatusChangeResponse, the same response type the deactivate request
 * uses.
 */
package com.ixdevel.yenibiris.modules.cv.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.cv.responses.CvStatusChangeResponse;

public class CvActivateRequest extends BaseRequest<CvStatusChangeResponse>{

    private Integer mId;

    public CvActivateRequest(Integer id) {
        super("ActivateCv");
        mId = id;
    }

    @Override
    protected String getRequestFormat() {
        return "<ActivateCv xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><cvID>%d</cvID></ActivateCv>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // Ticket and ID fill the template's %s and %d in that order; currentUser must be non-null
        // here.
        return new Object[]{MainActivity.currentUser.ticket, mId};
    }

    @Override
    public CvStatusChangeResponse getResult(Gson gson, JsonObject result) {
        return  gson.fromJson(result.get("ActivateCvResult"), CvStatusChangeResponse.class);
    }
}
