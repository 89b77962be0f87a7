/*
 * Loads the membership record of the signed-in user and returns it as a UserInfoResponse. The only
 * argument is the ticket, read from the static MainActivity.currentUser when arguments are built.
 * The GetMembershipResult field of the reply is mapped through Gson.
 */
package com.ixdevel.yenibiris.modules.service.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.service.responses.UserInfoResponse;

public class UserInfoRequest extends BaseRequest<UserInfoResponse> {

    public UserInfoRequest() {
        super("GetMembership");
    }

    @Override
    protected String getRequestFormat() {
        return "<GetMembership xmlns=\"http://tempuri.org/\"><ticket>%s</ticket></GetMembership>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // If currentUser is null when arguments are built, this line throws a
        // NullPointerException.
        return new Object[] { MainActivity.currentUser.ticket };
    }

    @Override
    public UserInfoResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("GetMembershipResult"), UserInfoResponse.class);
    }

}
