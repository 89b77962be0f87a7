/*
 * Logs in with a stored persistent ticket. The format's two slots take the HTML-escaped ticket and
 * then the client IP, which is inserted without escaping. getResult maps the
 * LoginByPersistentTicketResult member onto LoginResponse with Gson.
 */
package com.ixdevel.yenibiris.modules.anonymous.requests;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.anonymous.responses.LoginResponse;

public class LoginPersistentTicketRequest extends BaseRequest<LoginResponse> {

    private String mTicket;

    public LoginPersistentTicketRequest(String ticket) {
        super("LoginByPersistentTicket");

        mTicket = ticket;
    }

    @Override
    protected String getRequestFormat() {
        return "<LoginByPersistentTicket xmlns=\"http://tempuri.org/\"><persistentTicket>%s</persistentTicket><clientIP>%s</clientIP></LoginByPersistentTicket>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // The array order must match the element order in the format: ticket first, then IP.
        return new Object[]{encode(mTicket), MainActivity.ipAddress};
    }

    /**
     * Null passes through; any other value has XML-significant characters escaped.
     */
    private static String encode(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    public LoginResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("LoginByPersistentTicketResult"), LoginResponse.class);
    }
}
