/*
 * Deletes a saved search through RemoveSavedSearch, sending the ID of the given SavedAd with the
 * user's ticket. It maps the RemoveSavedSearchResult member into a BooleanResponse.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.ad.models.SavedAd;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;

public class RemoveSavedAdRequest extends BaseRequest<BooleanResponse> {
    private SavedAd ad;

    public RemoveSavedAdRequest(SavedAd ad) {
        super("RemoveSavedSearch");
        this.ad = ad;
    }

    @Override
    protected String getRequestFormat() {
        return "<RemoveSavedSearch xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><savedSearchID>%d</savedSearchID></RemoveSavedSearch>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // The SavedAd is held rather than its ID, so ad.ID is read only when the body is built,
        // and ad must be non-null by then.
        return new Object[] { MainActivity.currentUser.ticket, ad.ID };
    }

    @Override
    public BooleanResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("RemoveSavedSearchResult"), BooleanResponse.class);
    }
}
