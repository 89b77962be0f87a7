/*
 * Request that deletes one CV by ID: the RemoveCv body carries the session ticket and cvID, and
 * "RemoveCvResult" from the reply maps to CvRemoveResponse.
 */
package com.ixdevel.yenibiris.modules.cv.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.cv.responses.CvRemoveResponse;

public class CvRemoveRequest extends BaseRequest<CvRemoveResponse>{

    private Integer mId;

    public CvRemoveRequest(Integer id) {
        super("RemoveCv");
        mId = id;
    }

    @Override
    protected String getRequestFormat() {
        return "<RemoveCv xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><cvID>%d</cvID></RemoveCv>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // The ticket fills %s and the ID fills %d, in that order; currentUser must be set here.
        return new Object[]{MainActivity.currentUser.ticket, mId};
    }

    @Override
    public CvRemoveResponse getResult(Gson gson, JsonObject result) {
        return  gson.fromJson(result.get("RemoveCvResult"), CvRemoveResponse.class);
    }
}
