/*
 * Social-account login that always uses the remember-me operation. getRequestArguments fills the
 * format's slots in order with the escaped access token, the unescaped client IP, the fixed
 * session id "1" and the escaped social type. getResult reads
 * LoginRememberMeWithSocialAccountResult into a LoginResponse.
 */
package com.ixdevel.yenibiris.modules.anonymous.requests;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.anonymous.responses.LoginResponse;

public class SocialLoginRequest extends BaseRequest<LoginResponse> {

    private String token;
    private String type;

    /**
     * No value is checked here; a null token or type reaches the format through encode as null.
     */
    public SocialLoginRequest(String accessToken, String socialType) {
        super("LoginRememberMeWithSocialAccount");

        token = accessToken;
        type = socialType;
    }

    @Override
    protected String getRequestFormat() {
        return "<LoginRememberMeWithSocialAccount xmlns=\"http://tempuri.org/\"><socialLoginInDto xmlns:i=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.Input\"><i:AccessToken>%s</i:AccessToken><i:ClientIP>%s</i:ClientIP><i:SessionID>%s</i:SessionID><i:SocialType>%s</i:SocialType></socialLoginInDto></LoginRememberMeWithSocialAccount>";
    }

    @Override
    protected Object[] getRequestArguments() {
        return new Object[]{
                encode(token),
                MainActivity.ipAddress,
                "1",
                encode(type)
        };
    }

    /**
     * Applies HTML escaping so token characters like & or < keep the XML well formed.
     */
    private static String encode(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    public LoginResponse getResult(Gson gson, JsonObject result) {
        // If the result member is absent, get returns null and the response maps to null.
        return gson.fromJson(result.get("LoginRememberMeWithSocialAccountResult"), LoginResponse.class);
    }
}
