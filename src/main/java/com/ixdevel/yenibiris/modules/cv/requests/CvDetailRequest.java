/*
 * Generic request for one CV's section data: the caller chooses the operation name and an XML
 * fragment, and the reply's "<name>Result" member is mapped to IntegerResponse.
 */
package com.ixdevel.yenibiris.modules.cv.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.cv.responses.IntegerResponse;

public class CvDetailRequest extends BaseRequest<IntegerResponse> {

    private Integer mCvId;
    private String inner;

    public CvDetailRequest(String requestAddress, Integer cvId, String inner) {
        super(requestAddress);
        mCvId = cvId;
        this.inner =inner;
    }

    @Override
    protected String getRequestFormat() {
        // The operation name replaces both {0} marks, so a name "X" yields <X ...>...</X>; inner
        // is appended unescaped after cvID and must already be well-formed XML.
        return "<{0} xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><cvID>%d</cvID>%s</{0}>".replace("{0}", requestAddress);
    }

    @Override
    protected Object[] getRequestArguments() {
        return new Object[]{MainActivity.currentUser.ticket, mCvId, inner};
    }

    @Override
    public IntegerResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get(requestAddress.concat("Result")), IntegerResponse.class);
    }
}
