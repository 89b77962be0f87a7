/*
 * Removes one saved advertisement for the current user through RemoveUserSavedAdvertisement and
 * maps its result member into AdUnfollowResponse. It sends the same ticket and advertisementID
 * that AdFollowRequest sends to add it.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdUnfollowResponse;

public class AdUnfollowRequest extends BaseRequest<AdUnfollowResponse> {
    private Integer mId;

    public AdUnfollowRequest(Integer id) {
        super("RemoveUserSavedAdvertisement");
        mId = id;
    }

    @Override
    protected String getRequestFormat() {
        return "<RemoveUserSavedAdvertisement xmlns=\"http://tempuri.org/\">" +
                   "<ticket>%s</ticket>" +
                   "<advertisementID>%d</advertisementID>" +
                 "</RemoveUserSavedAdvertisement>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // Ticket then advertisement id, matching %s then %d. The ticket is read from
        // MainActivity.currentUser at call time.
        return new Object[] {
                MainActivity.currentUser.ticket,
                mId
        };
    }

    @Override
    public AdUnfollowResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("RemoveUserSavedAdvertisementResult"), AdUnfollowResponse.class);
    }
}
