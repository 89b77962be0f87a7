/*
 * Builds the CreateMembership SOAP body from the registration fields and maps
 * CreateMembershipResult onto RegisterResponse. The constructor only stores the values.
 * getRequestArguments escapes them and splits the prefixed phone number into its three parts. The
 * order of the arguments must match the order of the slots in the format: email, first name, last
 * name, phone, area code, country code, password, sex.
 */
package com.ixdevel.yenibiris.modules.anonymous.requests;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.anonymous.responses.RegisterResponse;

public class RegisterRequest extends BaseRequest<RegisterResponse> {

    private String mGender;
    private String mName;
    private String mSurname;
    private String mMail;
    private String mPhone;
    private String mPassword;

    /**
     * phoneWithPrefix is expected to start with the two-digit country code, as RegisterFragment
     * produces by prefixing "90".
     */
    public RegisterRequest(String gender, String name, String surname, String mail, String phoneWithPrefix, String password) {
        super("CreateMembership");

        mGender = gender;
        mName = name;
        mSurname = surname;
        mMail = mail;
        mPhone = phoneWithPrefix;
        mPassword = password;
    }

    @Override
    protected String getRequestFormat() {
        return "<CreateMembership xmlns=\"http://tempuri.org/\"><membershipDto xmlns:i=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.Membership\"><i:Email>%s</i:Email><i:FirstName>%s</i:FirstName><i:LastName>%s</i:LastName><i:MobilePhone>%s</i:MobilePhone><i:MobilePhoneAreaCode>%s</i:MobilePhoneAreaCode><i:MobilePhoneCountryCode>%s</i:MobilePhoneCountryCode><i:Password>%s</i:Password><i:Sex>%s</i:Sex></membershipDto></CreateMembership>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // Phone is split as 2-digit country code, 3-digit area code and the rest
        return new Object[]{
                encode(mMail),
                encode(mName),
                encode(mSurname),
                encode(mPhone.substring(5)),
                encode(mPhone.substring(2, 5)),
                encode(mPhone.substring(0, 2)),
                encode(mPassword),
                encode(mGender)
        };
    }

    /**
     * Escapes XML-significant characters; null is returned as is.
     */
    private static String encode(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    public RegisterResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("CreateMembershipResult"), RegisterResponse.class);
    }
}
