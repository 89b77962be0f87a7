/*
 * Builds the XML body for a cover letter call and reads its reply. The constructor forms the
 * operation name. getRequestFormat wraps its template in an element named after requestAddress,
 * which BaseRequest provides. getRequestArguments fills the template's four %s slots in order, and
 * getResult reads the member named requestAddress plus "Result" from the JSON reply.
 */
package com.ixdevel.yenibiris.modules.cv.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import android.text.TextUtils;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.cv.responses.NewClResponse;

public class NewClRequest extends BaseRequest<NewClResponse> {

    private String mTitle;
    private Integer mId;
    private String mText;

    public NewClRequest(String methodName, Integer id, String title, String text) {
        // The method name becomes a prefix, so "Update" yields "UpdateCoverLetter".
        super("{0}CoverLetter".replace("{0}", methodName));
        mTitle = title;
        mText = text;
        mId = id;
    }

    @Override
    protected String getRequestFormat() {
        return ("<{0} xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><coverLetterDto " +
                "xmlns:i=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.CvDetail\">" +
                "<i:Content>%s</i:Content>" +
                "%s" +
                "<i:Name>%s</i:Name>" +
                "</coverLetterDto></{0}>")
                        .replace("{0}", requestAddress);
    }

    @Override
    protected Object[] getRequestArguments() {
        // The order must match the slots: ticket, Content, the optional id element, Name. A null
        // id leaves that slot empty, so no CoverLetterID element is sent; id 42 gives
        // <i:CoverLetterID>42</i:CoverLetterID>.
        return new Object[]{MainActivity.currentUser.ticket, escapeXml(mText), mId == null ? "" : String.format("<i:CoverLetterID>%d</i:CoverLetterID>", mId), escapeXml(mTitle) };
    }

    private static String escapeXml(String value) {
        // htmlEncode escapes markup characters, so a title "A & B" goes out as "A &amp; B" and
        // keeps the XML well formed.
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    public NewClResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("{0}Result".replace("{0}", requestAddress)), NewClResponse.class);
    }
}
