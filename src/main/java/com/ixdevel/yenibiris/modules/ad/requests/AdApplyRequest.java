/*
 * Applies the current user to an advertisement at one of its locations through ApplyAd and maps
 * the ApplyAdResult member into AdApplyResponse. The constructor keeps both ids, and
 * getRequestArguments sends them after the ticket.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdApplyResponse;

public class AdApplyRequest extends BaseRequest<AdApplyResponse> {
    private Integer mId;
    private Integer mLocationId;

    public AdApplyRequest(Integer id, Integer location_id) {
        super("ApplyAd");
        mId = id;
        mLocationId = location_id;
    }

    @Override
    protected String getRequestFormat() {
        return "<ApplyAd xmlns=\"http://tempuri.org/\">" +
                   "<ticket>%s</ticket>" +
                   "<advertisementID>%d</advertisementID>" +
                   "<advertisementLocationID>%d</advertisementLocationID>" +
                 "</ApplyAd>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // Order follows the format: ticket, then advertisement id, then location id. Both ids fill
        // %d placeholders, so swapping the constructor arguments would send each id in the other's
        // element.
        return new Object[] {
                MainActivity.currentUser.ticket,
                mId,
                mLocationId
        };
    }

    @Override
    public AdApplyResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("ApplyAdResult"), AdApplyResponse.class);
    }
}
