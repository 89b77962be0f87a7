/*
 * Adds an alarm for one advertisement through AddAlarms and maps the AddAlarmsResult member into
 * AdAlarmResponse. The constructor only stores the ad id, title and alert flag.
 * getRequestArguments later lines them up, after the current user's ticket, with the four
 * placeholders of the body.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdAlarmResponse;

public class AdAlarmRequest extends BaseRequest<AdAlarmResponse> {
    private Integer mId;
    private String mTitle;
    private Boolean isAlert;

    public AdAlarmRequest(Integer id, String title, Boolean is_alert) {
        super("AddAlarms");
        mId = id;
        mTitle = title;
        isAlert = is_alert;
    }

    @Override
    protected String getRequestFormat() {
        return "<AddAlarms xmlns=\"http://tempuri.org/\">" +
                "<ticket>%s</ticket>" +
                "<advertisementID>%d</advertisementID>" +
                "<title>%s</title>" +
                "<isJobAlert>%b</isJobAlert>" +
                "</AddAlarms>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // Order must match the format: ticket for the first %s, id for %d, title for the second
        // %s, flag for %b. Swapping id and title would put a String where the %d placeholder
        // expects a number.
        return new Object[] {
                MainActivity.currentUser.ticket,
                mId,
                // the title is free text inside the XML body, so it is escaped
                mTitle == null ? null : TextUtils.htmlEncode(mTitle),
                isAlert
        };
    }

    @Override
    public AdAlarmResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("AddAlarmsResult"), AdAlarmResponse.class);
    }
}
