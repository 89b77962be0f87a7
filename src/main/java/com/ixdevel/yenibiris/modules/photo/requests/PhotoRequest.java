/*
 * Builds the service call that fetches the current user's profile photo. The session ticket from
 * MainActivity.currentUser fills the one placeholder of the XML body, and Gson maps the reply's
 * GetUserPhotoBinaryResult member to a PhotoResponse.
 */
package com.ixdevel.yenibiris.modules.photo.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.photo.responses.PhotoResponse;

public class PhotoRequest extends BaseRequest<PhotoResponse> {

    public PhotoRequest() {
        super("GetUserPhotoBinary");
    }

    @Override
    protected String getRequestFormat() {
        return "<GetUserPhotoBinary xmlns=\"http://tempuri.org/\"><ticket>%s</ticket></GetUserPhotoBinary>";
    }

    @Override
    protected Object[] getRequestArguments() {
        return new Object[]{MainActivity.currentUser.ticket};
    }

    @Override
    public PhotoResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("GetUserPhotoBinaryResult"), PhotoResponse.class);
    }
}
