/*
 * Cancels one application through CancelApplication and maps the CancelApplicationResult member
 * into AdCancelResponse.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdCancelResponse;

public class AdCancelRequest extends BaseRequest<AdCancelResponse> {
    /**
     * Holds an application id, which is sent as applicationID, not an advertisement id.
     */
    private Integer applicationId;

    public AdCancelRequest(Integer id) {
        super("CancelApplication");
        applicationId = id;
    }

    @Override
    protected String getRequestFormat() {
        return "<CancelApplication xmlns=\"http://tempuri.org/\">" +
                   "<ticket>%s</ticket>" +
                   "<applicationID>%d</applicationID>" +
                 "</CancelApplication>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // Ticket first, then the id, matching the %s and %d of the format in that order.
        return new Object[] {
                MainActivity.currentUser.ticket,
                applicationId
        };
    }

    @Override
    public AdCancelResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("CancelApplicationResult"), AdCancelResponse.class);
    }
}
