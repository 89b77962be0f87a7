/*
 * Describes the server call that checks a typed SMS code. The XML body has a %s slot for the
 * user's ticket and a %d slot for the code, and getRequestArguments returns them in that order.
 * getResult turns the CheckPhoneNumberSMSVerificationCodeResult field into a BooleanResponse.
 */
package com.ixdevel.yenibiris.modules.settings.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;

public class SmsValidationRequest extends BaseRequest<BooleanResponse> {
    /**
     * Kept as an int, so %d writes it as plain decimal. For example, 4821 becomes
     * <pinCode>4821</pinCode>.
     */
    private int code;
    @Override
    protected String getRequestFormat() {
        return "<CheckPhoneNumberSMSVerificationCode xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><pinCode>%d</pinCode></CheckPhoneNumberSMSVerificationCode>";
    }

    public SmsValidationRequest(int code) {
        super("CheckPhoneNumberSMSVerificationCode");
        this.code = code;
    }

    @Override
    protected Object[] getRequestArguments() {
        // The order must match the slots in getRequestFormat: the ticket for %s first, the code
        // for %d second.
        return new Object[]{MainActivity.currentUser.ticket, code};
    }

    @Override
    public BooleanResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("CheckPhoneNumberSMSVerificationCodeResult"), BooleanResponse.class);
    }
}
