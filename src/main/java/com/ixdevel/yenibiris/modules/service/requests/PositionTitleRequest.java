/*
 * Fetches the position title list without a ticket and returns it as one PositionTitleResponse.
 * The keyword element is always sent empty and no arguments are supplied, so each call sends an
 * identical body. The AnonymousGetPositionTitleListResult field of the reply is mapped through
 * Gson.
 */
package com.ixdevel.yenibiris.modules.service.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.service.responses.PositionTitleResponse;

public class PositionTitleRequest extends BaseRequest<PositionTitleResponse> {

    public PositionTitleRequest() {
        super("AnonymousGetPositionTitleList");
    }

    @Override
    protected String getRequestFormat() {
        // If a placeholder is added to the keyword element, getRequestArguments must stop
        // returning an empty array.
        return "<AnonymousGetPositionTitleList xmlns=\"http://tempuri.org/\"><keyword></keyword></AnonymousGetPositionTitleList>";
    }

    @Override
    protected Object[] getRequestArguments() {
        return new Object[0];
    }

    @Override
    public PositionTitleResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("AnonymousGetPositionTitleListResult"), PositionTitleResponse.class);
    }

}
