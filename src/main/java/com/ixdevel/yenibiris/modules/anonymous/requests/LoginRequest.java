/*
 * Username and password login whose operation name depends on the persistent flag:
 * "LoginRememberMe" when true, "Login" otherwise. Both the XML root element and the result key are
 * built by replacing "{0}" with requestAddress, so one class serves either operation.
 */
package com.ixdevel.yenibiris.modules.anonymous.requests;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.anonymous.responses.LoginResponse;

public class LoginRequest extends BaseRequest<LoginResponse> {

    private String mail;
    private String password;


    public LoginRequest(String mail, String password, Boolean persistent) {
        // persistent is unboxed here, so passing null throws NullPointerException.
        super(persistent ? "LoginRememberMe" : "Login");

        this.mail = mail;
        this.password = password;
    }

    @Override
    protected String getRequestFormat() {
        // For example, with requestAddress "Login" the root becomes <Login ...> and getResult
        // reads "LoginResult".
        return "<{0} xmlns=\"http://tempuri.org/\"><inDto xmlns:i=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.Input\"><i:ClientIP>%s</i:ClientIP><i:Password>%s</i:Password><i:SessionID>%s</i:SessionID><i:Username>%s</i:Username></inDto></{0}>"
                .replace("{0}", requestAddress);
    }

    @Override
    protected Object[] getRequestArguments() {
        // The order follows the format's slots: IP, password, session id "1", username; the IP is
        // not escaped.
        return new Object[]{
                MainActivity.ipAddress, encode(password), "1", encode(mail)
        };
    }

    private static String encode(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    public LoginResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("{0}Result".replace("{0}", requestAddress)), LoginResponse.class);
    }
}
