/*
 * Builds the SOAP body for the forgotten-password mail operation and reads back whether the
 * service accepted it. The %s slots in the format are filled in order by getRequestArguments:
 * client IP, e-mail, then a fixed session id of "1".
 */
package com.ixdevel.yenibiris.modules.anonymous.requests;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;

public class ForgotRequest extends BaseRequest<Boolean> {

    private String mMail;

    public ForgotRequest(String mail) {
        super("SendForgetPasswordMail");
        mMail = mail;
    }

    @Override
    protected String getRequestFormat() {
        return "<SendForgetPasswordMail xmlns=\"http://tempuri.org/\"><inDto xmlns:i=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.Input\"><i:ClientIP>%s</i:ClientIP><i:Email>%s</i:Email><i:SessionID>%s</i:SessionID></inDto></SendForgetPasswordMail>";
    }

    @Override
    protected Object[] getRequestArguments() {
        return new Object[]{
                MainActivity.ipAddress,
                encode(mMail),
                "1"
        };
    }

    /**
     * HTML-escapes the value so characters such as & or < cannot break the XML body; null is
     * returned unchanged.
     */
    private static String encode(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    public Boolean getResult(Gson gson, JsonObject result) {
        // Expects the SendForgetPasswordMailResult member; if it is missing, get returns null and
        // the call throws.
        return result.get("SendForgetPasswordMailResult").getAsBoolean();

    }
}
