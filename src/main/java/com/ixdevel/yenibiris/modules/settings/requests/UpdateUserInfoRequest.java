/*
 * Describes the server call that saves the signed-in user's membership data. The caller supplies a
 * ready XML fragment, which goes inside the membershipDto element after the user's ticket.
 * getResult returns the boolean from the UpdateMembershipResult field.
 */
package com.ixdevel.yenibiris.modules.settings.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;

public class UpdateUserInfoRequest extends BaseRequest<BooleanResponse> {
    /**
     * Placed into the second %s slot as given, with no escaping here. The caller must pass
     * well-formed child elements that fit the namespaces declared on membershipDto.
     */
    private String innerXml;
    @Override
    protected String getRequestFormat() {
        return "<UpdateMembership xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><membershipDto xmlns:i=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.Membership\">%s</membershipDto></UpdateMembership>";
    }

    public UpdateUserInfoRequest(String innerXml) {
        super("UpdateMembership");
        this.innerXml = innerXml;
    }

    @Override
    protected Object[] getRequestArguments() {
        // The order matches the slots: the ticket goes into the ticket element, the fragment into
        // membershipDto.
        return new Object[]{MainActivity.currentUser.ticket, this.innerXml};
    }

    @Override
    public BooleanResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("UpdateMembershipResult"), BooleanResponse.class);
    }
}
