/*
 * Request that renames a CV: it keeps the CV ID and the new header, and supplies the
 * ChangeCvHeader XML template, its arguments, and the Gson mapping of "ChangeCvHeaderResult" to
 * ChangeCvTitleResponse.
 */
package com.ixdevel.yenibiris.modules.cv.requests;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.cv.responses.ChangeCvTitleResponse;

public class ChangeCvTitleRequest extends BaseRequest<ChangeCvTitleResponse> {
    private Integer cvId;
    private String cvHeader;
    public ChangeCvTitleRequest(Integer cvId, String cvHeader) {
        super("ChangeCvHeader");
        this.cvId = cvId;
        this.cvHeader = cvHeader;
    }

    @Override
    protected String getRequestFormat() {
        return "<ChangeCvHeader xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><cvID>%d</cvID><cvHeader>%s</cvHeader></ChangeCvHeader>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // The header is HTML-escaped so characters such as < and & stay text inside the XML; a
        // null header passes through as null, and a null currentUser throws here.
        return new Object[]{MainActivity.currentUser.ticket, cvId, cvHeader == null ? null : TextUtils.htmlEncode(cvHeader)};
    }

    @Override
    public ChangeCvTitleResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("ChangeCvHeaderResult"), ChangeCvTitleResponse.class);
    }
}
