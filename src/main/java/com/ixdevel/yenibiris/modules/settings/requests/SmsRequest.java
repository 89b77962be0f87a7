/*
 * Describes the server call that asks for a verification SMS for the signed-in user.
 * getRequestFormat gives an XML body with one %s slot. getRequestArguments supplies the user's
 * ticket for that slot, and getResult maps the SendPhoneNumberSMSVerificationCodeResult field of
 * the response to a BooleanResponse.
 */
package com.ixdevel.yenibiris.modules.settings.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;

public class SmsRequest extends BaseRequest<BooleanResponse> {
    @Override
    protected String getRequestFormat() {
        return "<SendPhoneNumberSMSVerificationCode xmlns=\"http://tempuri.org/\"><ticket>%s</ticket></SendPhoneNumberSMSVerificationCode>";
    }

    public SmsRequest() {
        super("SendPhoneNumberSMSVerificationCode");
    }

    @Override
    protected Object[] getRequestArguments() {
        // Read from the static current user each time arguments are built, so currentUser must
        // already be set.
        return new Object[]{MainActivity.currentUser.ticket};
    }

    @Override
    public BooleanResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("SendPhoneNumberSMSVerificationCodeResult"), BooleanResponse.class);
    }
}
