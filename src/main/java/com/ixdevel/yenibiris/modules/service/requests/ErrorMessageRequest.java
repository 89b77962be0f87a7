/*
 * Asks the service for the message text that matches an error type and numeric code, and returns
 * it as a string. The constructor stores both values, getRequestArguments passes them to the
 * format in order, and getResult reads the GetErrorMessageResult field of the reply through Gson.
 */
package com.ixdevel.yenibiris.modules.service.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.base.BaseRequest;

public class ErrorMessageRequest extends BaseRequest<String> {

    private String type;
    private int errCode;

    public ErrorMessageRequest(String type, int errCode) {
        super("GetErrorMessage");
        this.type = type;
        this.errCode = errCode;
    }

    @Override
    protected String getRequestFormat() {
        // The second slot is %d, so errCode must stay an integer in that position; languageID is
        // fixed at 1 in every call.
        return "<GetErrorMessage xmlns=\"http://tempuri.org/\"><type>%s</type><errCode>%d</errCode><languageID>1</languageID></GetErrorMessage>";
    }

    @Override
    protected Object[] getRequestArguments() {
        return new Object[] { type, errCode};
    }

    @Override
    public String getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("GetErrorMessageResult"), String.class);
    }

}
