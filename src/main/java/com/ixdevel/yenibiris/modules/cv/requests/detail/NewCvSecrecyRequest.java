/*
 * Sends an UpsertSecrecyCustomer call that pairs a CV id with a customer id under the current
 * session ticket. It reads the boolean outcome from the UpsertSecrecyCustomerResult member of the
 * reply.
 */
package com.ixdevel.yenibiris.modules.cv.requests.detail;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;

public class NewCvSecrecyRequest extends BaseRequest<BooleanResponse> {

    private Integer cvId;
    private Integer customerId;

    public NewCvSecrecyRequest(Integer cvId, Integer customerId) {
        super("UpsertSecrecyCustomer");
        this.cvId = cvId;
        this.customerId = customerId;
    }

    @Override
    protected String getRequestFormat() {
        return "<UpsertSecrecyCustomer xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><cvID>%d</cvID><customerID>%d</customerID></UpsertSecrecyCustomer>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // The ticket fills %s and the two ids fill the %d slots in order, so cvId must come before
        // customerId.
        return new Object[] { MainActivity.currentUser.ticket, cvId, customerId };
    }

    @Override
    public BooleanResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("UpsertSecrecyCustomerResult"), BooleanResponse.class);
    }
}
