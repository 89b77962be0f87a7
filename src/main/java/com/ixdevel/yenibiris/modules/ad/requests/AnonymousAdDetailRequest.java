/*
 * Fetches one ad's detail through AnonymousGetAd, reusing AdDetailRequest's body with its element
 * name set to that operation. It wraps the AnonymousGetAdResult AdInfo in a new AdDetailResponse.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.modules.ad.models.AdInfo;
import com.ixdevel.yenibiris.modules.ad.responses.AdDetailResponse;

public class AnonymousAdDetailRequest extends AdDetailRequest {
    public AnonymousAdDetailRequest(Integer id) {
        super("AnonymousGetAd", id);
    }

    @Override
    protected Object[] getRequestArguments() {
        // Does not read MainActivity.currentUser; an empty string fills the ticket placeholder
        // instead.
        return new Object[] {
            "",
            mId
        };
    }

    @Override
    public AdDetailResponse getResult(Gson gson, JsonObject result) {
        return new AdDetailResponse(gson.fromJson(result.get("AnonymousGetAdResult"),AdInfo.class));
    }
}
