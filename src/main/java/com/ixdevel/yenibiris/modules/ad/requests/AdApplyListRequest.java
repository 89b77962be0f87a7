/*
 * Fetches the current user's applications together with their advertisements through
 * GetApplicationListWithAdvertisement, sending only the ticket. It maps the matching result member
 * into AdApplyListResponse.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdApplyListResponse;

public class AdApplyListRequest extends BaseRequest<AdApplyListResponse> {
    public AdApplyListRequest() {
        super("GetApplicationListWithAdvertisement");
    }

    @Override
    protected String getRequestFormat() {
        return "<GetApplicationListWithAdvertisement xmlns=\"http://tempuri.org/\">" +
                "<ticket>%s</ticket>" +
                "</GetApplicationListWithAdvertisement>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // This one value fills the format's single %s. It reads MainActivity.currentUser when
        // called, so that user must be non-null by then.
        return new Object[] {
                MainActivity.currentUser.ticket
        };
    }

    @Override
    public AdApplyListResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("GetApplicationListWithAdvertisementResult"), AdApplyListResponse.class);
    }
}
