/*
 * Request that deletes one cover letter by ID, sending the session ticket and coverLetterID and
 * mapping "RemoveCoverLetterResult" to ClRemoveResponse.
 */
package com.ixdevel.yenibiris.modules.cv.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.cv.responses.ClRemoveResponse;

public class ClRemoveRequest extends BaseRequest<ClRemoveResponse>{

    private Integer clID;

    public ClRemoveRequest(Integer clID) {
        super("RemoveCoverLetter");
        this.clID = clID;
    }

    @Override
    protected String getRequestFormat() {
        return "<RemoveCoverLetter xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><coverLetterID>%d</coverLetterID></RemoveCoverLetter>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // Order matters: the ticket fills the %s and clID the %d in the template; the ticket is
        // read when this runs, not at construction.
        return new Object[]{MainActivity.currentUser.ticket, clID};
    }

    @Override
    public ClRemoveResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("RemoveCoverLetterResult"), ClRemoveResponse.class);
    }
}
