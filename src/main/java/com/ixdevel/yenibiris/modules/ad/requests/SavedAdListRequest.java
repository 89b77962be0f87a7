/*
 * Builds the XML body that asks for the current user's saved searches, carrying only the ticket,
 * and maps the returned JSON result to a SavedAdListResponse.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.ad.responses.SavedAdListResponse;

public class SavedAdListRequest extends BaseRequest<SavedAdListResponse> {
    public SavedAdListRequest() {
        super("GetSavedSearchList");
    }

    @Override
    protected String getRequestFormat() {
        return "<GetSavedSearchList xmlns=\"http://tempuri.org/\">" +
                "<ticket>%s</ticket></GetSavedSearchList>";
    }

    @Override
    protected Object[] getRequestArguments() {
        return new Object[]{ MainActivity.currentUser.ticket };
    }

    @Override
    public SavedAdListResponse getResult(Gson gson, JsonObject result) {
        // If the result member is missing, get returns null and Gson then yields null rather than
        // an empty response.
        return gson.fromJson(result.get("GetSavedSearchListResult"), SavedAdListResponse.class);
    }
}
