/*
 * Saves one advertisement for the current user through AddUserSavedAdvertisement and maps its
 * result member into AdFollowResponse. AdUnfollowRequest sends the same two values to
 * RemoveUserSavedAdvertisement.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdFollowResponse;

public class AdFollowRequest extends BaseRequest<AdFollowResponse> {
    private Integer mId;

    public AdFollowRequest(Integer id) {
        super("AddUserSavedAdvertisement");
        mId = id;
    }

    @Override
    protected String getRequestFormat() {
        return "<AddUserSavedAdvertisement xmlns=\"http://tempuri.org/\">" +
                   "<ticket>%s</ticket>" +
                   "<advertisementID>%d</advertisementID>" +
                 "</AddUserSavedAdvertisement>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // Ticket then advertisement id, for the format's %s and %d in that order.
        return new Object[] {
                MainActivity.currentUser.ticket,
                mId
        };
    }

    @Override
    public AdFollowResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("AddUserSavedAdvertisementResult"), AdFollowResponse.class);
    }
}
