/*
 * Updates a social account connection for the signed-in user and returns a BooleanResponse. It
 * sends the ticket, a social type and an optional access token. The accessToken element is built
 * in getRequestArguments, and the UpdateSocialConnectionResult field of the reply is parsed with
 * Gson.
 */
package com.ixdevel.yenibiris.modules.service.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;

public class SocialConnectionRequest extends BaseRequest<BooleanResponse> {

    private String type;
    private String token;

    public SocialConnectionRequest(String type, String token) {
        super("UpdateSocialConnection");
        this.type = type;
        this.token = token;
    }

    @Override
    protected String getRequestFormat() {
        // The third slot has no surrounding element because getRequestArguments supplies either
        // the whole accessToken element or nothing.
        return "<UpdateSocialConnection xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><socialType>%s</socialType>%s</UpdateSocialConnection>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // For example, token "abc" gives <accessToken>abc</accessToken>. A null token gives an
        // empty string, so the element is left out rather than sent empty.
        return new Object[] { MainActivity.currentUser.ticket, type, token == null ? "" : String.format("<accessToken>%s</accessToken>", token) };
    }

    @Override
    public BooleanResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("UpdateSocialConnectionResult"), BooleanResponse.class);
    }

}
