/*
 * Retrieves push data for the signed-in user and returns it as a PushDataResponse. The ticket is
 * read from the static MainActivity.currentUser when arguments are built. A user must therefore be
 * set before the request is sent. The GetPushDataResult field is parsed with Gson.
 */
package com.ixdevel.yenibiris.modules.service.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.service.responses.PushDataResponse;

public class PushDataRequest extends BaseRequest<PushDataResponse> {

    public PushDataRequest() {
        super("GetPushData");
    }

    @Override
    protected String getRequestFormat() {
        return "<GetPushData xmlns=\"http://tempuri.org/\"><ticket>%s</ticket></GetPushData>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // If currentUser is null when arguments are built, this line throws a
        // NullPointerException.
        return new Object[] { MainActivity.currentUser.ticket };
    }

    @Override
    public PushDataResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("GetPushDataResult"), PushDataResponse.class);
    }
}
