/*
 * Fetches the current user's saved advertisements through GetUserSavedAdvertisementList and maps
 * the result member into AdFollowListResponse. The ticket is the only value sent.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdFollowListResponse;

public class AdFollowListRequest extends BaseRequest<AdFollowListResponse> {
    public AdFollowListRequest() {
        super("GetUserSavedAdvertisementList");
    }

    @Override
    protected String getRequestFormat() {
        return "<GetUserSavedAdvertisementList xmlns=\"http://tempuri.org/\">" +
                "<ticket>%s</ticket>" +
                "</GetUserSavedAdvertisementList>";
    }

    @Override
    protected Object[] getRequestArguments() {
        return new Object[] {
                MainActivity.currentUser.ticket
        };
    }

    @Override
    public AdFollowListResponse getResult(Gson gson, JsonObject result) {
        // A missing result member makes get return null, and Gson then returns null rather than a
        // response object.
        return gson.fromJson(result.get("GetUserSavedAdvertisementListResult"), AdFollowListResponse.class);
    }
}
