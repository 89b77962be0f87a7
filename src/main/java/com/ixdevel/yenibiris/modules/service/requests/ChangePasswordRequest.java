package com.ixdevel.yenibiris.modules.service.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;

/**
 * The server answers with an integer code, read from ChangePasswordWithoutActivationResult.
 */
public class ChangePasswordRequest extends BaseRequest<Integer> {

    private String oldPassword;
    private String password;

    public ChangePasswordRequest(String oldPassword, String password) {
        super("ChangePasswordWithoutActivation");
        this.oldPassword = oldPassword;
        this.password = password;
    }

    @Override
    protected String getRequestFormat() {
        return "<ChangePasswordWithoutActivation xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><oldPassword>%s</oldPassword><newPassword>%s</newPassword></ChangePasswordWithoutActivation>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // The argument order must match the three %s slots: ticket, old password, new password.
        return new Object[] { MainActivity.currentUser.ticket, escapeXml(oldPassword), escapeXml(password) };
    }

    @Override
    public Integer getResult(Gson gson, JsonObject result) {
        return result.get("ChangePasswordWithoutActivationResult").getAsInt();
    }

    // Passwords are free text placed inside XML elements, so markup characters must be escaped.
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // Ampersand is replaced first. Replacing it later would turn the &lt; and &gt; just
        // produced into &amp;lt; and &amp;gt;.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

}
