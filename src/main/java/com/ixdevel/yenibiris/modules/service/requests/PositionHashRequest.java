/*
 * Fetches the position title hash without a ticket and returns it as one PositionHashResponse. The
 * request takes no arguments and always sends the keyword element empty, so every call sends the
 * same body. getResult maps the AnonymousGetPositionTitleHashResult field through Gson.
 */
package com.ixdevel.yenibiris.modules.service.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.service.responses.PositionHashResponse;

public class PositionHashRequest extends BaseRequest<PositionHashResponse> {

    public PositionHashRequest() {
        super("AnonymousGetPositionTitleHash");
    }

    @Override
    protected String getRequestFormat() {
        return "<AnonymousGetPositionTitleHash xmlns=\"http://tempuri.org/\"><keyword></keyword></AnonymousGetPositionTitleHash>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // An empty array matches the format, which has no placeholders to fill.
        return new Object[0];
    }

    @Override
    public PositionHashResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("AnonymousGetPositionTitleHashResult"), PositionHashResponse.class);
    }

}
