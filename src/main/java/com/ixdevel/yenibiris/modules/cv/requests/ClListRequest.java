/*
 * Request for the user's cover letter list: the template carries only the session ticket, and the
 * reply's "GetUserCoverLetterListResult" member is mapped to CoverLetterListResponse.
 */
package com.ixdevel.yenibiris.modules.cv.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.cv.responses.CoverLetterListResponse;

public class ClListRequest extends BaseRequest<CoverLetterListResponse>{

    public ClListRequest() {
        super("GetUserCoverLetterList");
    }

    @Override
    protected String getRequestFormat() {
        return "<GetUserCoverLetterList xmlns=\"http://tempuri.org/\"><ticket>%s</ticket></GetUserCoverLetterList>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // Reads the ticket from the static current user each time this runs, so currentUser must
        // be set by then; a null one throws NullPointerException.
        return new Object[]{MainActivity.currentUser.ticket};
    }

    @Override
    public CoverLetterListResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("GetUserCoverLetterListResult"), CoverLetterListResponse.class);
    }
}
