/*
 * Removes the alarm set on one advertisement through DeleteAlarms and maps DeleteAlarmsResult into
 * AdDealarmResponse. It sends the same ticket and advertisementID elements that AdAlarmRequest
 * sends.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdDealarmResponse;

public class AdDealarmRequest extends BaseRequest<AdDealarmResponse> {
    private Integer mId;

    public AdDealarmRequest(Integer id) {
        super("DeleteAlarms");
        mId = id;
    }

    @Override
    protected String getRequestFormat() {
        return "<DeleteAlarms xmlns=\"http://tempuri.org/\">" +
                   "<ticket>%s</ticket>" +
                   "<advertisementID>%d</advertisementID>" +
                 "</DeleteAlarms>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // The alarm is picked by advertisement id, not by an id of its own. The id follows the
        // ticket to match %s then %d.
        return new Object[] {
                MainActivity.currentUser.ticket,
                mId
        };
    }

    @Override
    public AdDealarmResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("DeleteAlarmsResult"), AdDealarmResponse.class);
    }
}
