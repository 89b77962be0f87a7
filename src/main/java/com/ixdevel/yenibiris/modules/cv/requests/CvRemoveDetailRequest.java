/*
 * Generic request to remove CV section data: the caller supplies the operation name and an inner
 * XML fragment, and "<name>Result" from the reply maps to BooleanResponse. The body has the same
 * shape as in the section detail request.
 */
package com.ixdevel.yenibiris.modules.cv.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;

public class CvRemoveDetailRequest extends BaseRequest<BooleanResponse>{

    private Integer mCvId;
    private String inner;

    public CvRemoveDetailRequest(String requestAddress, Integer cvId, String inner) {
        super(requestAddress);
        mCvId = cvId;
        this.inner =inner;
    }

    @Override
    protected String getRequestFormat() {
        // Both {0} marks become the operation name, e.g. "X" gives <X xmlns=...>...</X>; inner
        // follows cvID as raw, unescaped XML.
        return "<{0} xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><cvID>%d</cvID>%s</{0}>".replace("{0}", requestAddress);
    }

    @Override
    protected Object[] getRequestArguments() {
        return new Object[]{MainActivity.currentUser.ticket, mCvId, inner};
    }

    @Override
    public BooleanResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get(requestAddress.concat("Result")), BooleanResponse.class);
    }
}
