/*
 * Fetches the current user's ad alarm list through GetAlarmsAdvertisementList and maps the
 * GetAlarmsAdvertisementListResult member of the reply into AdAlarmListResponse. The ticket is the
 * only value in the body.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdAlarmListResponse;

public class AdAlarmListRequest extends BaseRequest<AdAlarmListResponse> {
    public AdAlarmListRequest() {
        super("GetAlarmsAdvertisementList");
    }

    @Override
    protected String getRequestFormat() {
        return "<GetAlarmsAdvertisementList xmlns=\"http://tempuri.org/\">" +
                "<ticket>%s</ticket>" +
                "</GetAlarmsAdvertisementList>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // The ticket is read from MainActivity.currentUser each time the body is built, so a user
        // must be set by then.
        return new Object[] {
                MainActivity.currentUser.ticket
        };
    }

    @Override
    public AdAlarmListResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("GetAlarmsAdvertisementListResult"), AdAlarmListResponse.class);
    }
}
