/*
 * Request that emails a CV: it takes the CV, the recipient address and the subject, and builds a
 * SendCvEmail body whose params block puts CvID, RecipientEmail, Subject and UserID each under the
 * data-contract namespace. The reply's "SendCvEmailResult" maps to BooleanResponse.
 */
package com.ixdevel.yenibiris.modules.cv.requests;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.cv.models.Cv;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;

public class CvMailRequest extends BaseRequest<BooleanResponse> {

    private String subject;
    private Cv cv;
    private String mail;

    public CvMailRequest(Cv cv, String mail, String subject) {
        super("SendCvEmail");
        this.cv = cv;
        this.mail = mail;
        this.subject = subject;
    }

    @Override
    protected String getRequestFormat() {
        // The five placeholders take, in order, the ticket, CV ID, escaped address, escaped
        // subject and the CV's user ID; changing the order on either side breaks the match.
        return "<SendCvEmail xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><sendCvEmailParams><CvID " +
                "xmlns=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.Input\">%d</CvID>" +
                "<RecipientEmail xmlns=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.Input\">%s</RecipientEmail>" +
                "<Subject xmlns=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.Input\">%s</Subject>" +
                "<UserID xmlns=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.Input\">%d</UserID></sendCvEmailParams>" +
                "</SendCvEmail>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // cv must be non-null, since both its CvID and UserID are read here.
        return new Object[]{MainActivity.currentUser.ticket, cv.CvID, xmlText(mail), xmlText(subject), cv.UserID};
    }

    /**
     * Escapes markup characters so free text stays text inside the XML; null stays null instead of
     * throwing.
     */
    private static String xmlText(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    public BooleanResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("SendCvEmailResult"), BooleanResponse.class);
    }
}
