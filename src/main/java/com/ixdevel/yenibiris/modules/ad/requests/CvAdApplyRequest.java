/*
 * Applies to an advertisement location with a chosen CV and, optionally, a cover letter through
 * ApplyAdWithCvWithCoverLetterId. It maps the reply into the same AdApplyResponse type that
 * AdApplyRequest uses. The constructor keeps the four ids, and getRequestArguments lines them up
 * after the user's ticket with the format's placeholders.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdApplyResponse;

public class CvAdApplyRequest extends BaseRequest<AdApplyResponse> {
    private Integer mId;
    private Integer mLocationId;
    private Integer mCvId;
    private Integer mClId;

    public CvAdApplyRequest(Integer id, Integer location_id, Integer cv_id, Integer cl_id) {
        super("ApplyAdWithCvWithCoverLetterId");
        mId = id;
        mLocationId = location_id;
        mCvId = cv_id;
        mClId = cl_id;
    }

    @Override
    protected String getRequestFormat() {
        return "<ApplyAdWithCvWithCoverLetterId xmlns=\"http://tempuri.org/\">" +
                   "<ticket>%s</ticket>" +
                   "<advertisementID>%d</advertisementID>" +
                   "<advertisementLocationID>%d</advertisementLocationID>" +
                   "<cvID>%d</cvID>" +
                   "%s" +
                 "</ApplyAdWithCvWithCoverLetterId>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // The cover letter is the only optional part. A null mClId fills the last %s with an empty
        // string, so the element is left out. An id of 7 yields <coverLetterID>7</coverLetterID>
        // just before the closing tag.
        return new Object[] {
            MainActivity.currentUser.ticket,
            mId,
            mLocationId,
            mCvId,
            mClId == null ? "" : String.format("<coverLetterID>%d</coverLetterID>", mClId)
        };
    }

    @Override
    public AdApplyResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("ApplyAdWithCvWithCoverLetterIdResult"), AdApplyResponse.class);
    }
}
