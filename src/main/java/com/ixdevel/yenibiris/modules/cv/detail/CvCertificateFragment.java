/*
 * Edits one certificate entry of a CV on top of the generic CvDetailFragment. It names two lookup
 * keys in the same order as its two filter views, supplies the current ID and text for each key,
 * and validates the form into mObject before building the XML bodies for the upsert and remove
 * calls. Validation writes mObject field by field and stops at the first missing value with an
 * error dialog.
 */
package com.ixdevel.yenibiris.modules.cv.detail;

import android.text.TextUtils;

import butterknife.InjectViews;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.CvDetailFragment;
import com.ixdevel.yenibiris.modules.cv.models.CvCertificate;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

public class CvCertificateFragment extends CvDetailFragment<CvCertificate>
{
    @InjectViews({
            R.id.from,
            R.id.date
    })
    PrefixedEditText[] editTexts;

    @InjectViews({
            R.id.area,
            R.id.name
    })
    FilterView[] views;

    @Override
    protected String getNewTitle()
    {
        return "Yeni Sertifika";
    }

    @Override
    protected FilterView[] getLookupViews()
    {
        return views;
    }

    @Override
    protected String[] getLookupKeys()
    {
        // Listed in the same order as the views returned by getLookupViews: CertificateGroup
        // first, then Certificate.
        return new String[]{ "CertificateGroup", "Certificate" };
    }

    @Override
    protected Integer getKeyFor(String key)
    {
        // Any key other than CertificateGroup falls through to the certificate ID.
        Integer result = key.equals("CertificateGroup") ? mObject.CertificateGroupID : mObject.CertificateID;

        // An ID of 0 is reported as null, so CertificateGroupID 0 gives null and 42 gives 42; a
        // null ID also stays null.
        return Integer.valueOf(0).equals(result) ? null : result;
    }

    @Override
    protected String getTextFor(String key)
    {
        return key.equals("CertificateGroup") ? mObject.CertificateGroup : mObject.CertificateName;
    }

    @Override
    protected Boolean validateAndBuildObject()
    {
        // Checks run in the order group, certificate, company, year; a failure returns false after
        // the earlier checks have already written their values into mObject.
        final LookupValue area = getSelectedValue("CertificateGroup");

        if(area==null)
        {
            mDialogController.showError("Lütfen bir çalışma alanı girin");

            return false;
        }
        else
        {
            mObject.CertificateGroup = area.getText();
            mObject.CertificateGroupID = area.Value;
        }

        final LookupValue certificate = getSelectedValue("Certificate");

        if(certificate==null)
        {
            mDialogController.showError("Lütfen bir sertifika girin");

            return false;
        }
        else
        {
            mObject.CertificateName = certificate.getText();
            mObject.CertificateID = certificate.Value;
        }

        final String company = editTexts[0].getText().toString().trim();

        if(company.isEmpty())
        {
            mDialogController.showError("Lütfen bir kurum girin");

            return false;
        }
        else
            mObject.CertificateCompany = company;

        // Integer.valueOf parses the trimmed text, so "2014" becomes 2014; text that is not a
        // number throws NumberFormatException.
        final String year = editTexts[1].getText().toString().trim();

        if(year.isEmpty())
        {
            mDialogController.showError("Lütfen bir yıl girin");

            return false;
        }
        else
            mObject.Date = Integer.valueOf( year );

        return true;
    }

    @Override
    protected String getRequestAddress()
    {
        return "CvUpsertCertificate";
    }

    @Override
    protected String getRequest()
    {
        // Text values pass through escape, and the optional CertificateID and ID elements are left
        // out when null, so a new entry whose ID is null sends no ID element.
        return String.format(
                "<certificateDto xmlns:i=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.CvDetail\">" +
                    "<i:CertificateCompany>%s</i:CertificateCompany>" +
                    "<i:CertificateGroup>%s</i:CertificateGroup>" +
                    "<i:CertificateGroupID>%d</i:CertificateGroupID>" +
                    "%s" +
                    "<i:CertificateName>%s</i:CertificateName>" +
                    "<i:Date>%d</i:Date>" +
                    "%s" +
                "</certificateDto>",
                escape(mObject.CertificateCompany),
                escape(mObject.CertificateGroup),
                mObject.CertificateGroupID,
                mObject.CertificateID==null ? "" : String.format("<i:CertificateID>%d</i:CertificateID>", mObject.CertificateID),
                escape(mObject.CertificateName),
                mObject.Date,
                mObject.ID==null ? "" : String.format("<i:ID>%d</i:ID>", mObject.ID)
        );
    }

    // Escapes user text before it is placed into the XML request
    private static String escape(String value)
    {
        // A null value passes through, and String.format then writes it as the text null.
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    protected String getRemoveRequestAddress()
    {
        return "CvRemoveCertificate";
    }

    @Override
    protected String getRemoveRequest()
    {
        // Only the entry's id is sent, so an id of 17 gives <certificateID>17</certificateID>.
        return String.format("<certificateID>%d</certificateID>", mObject.getId());
    }

    @Override
    protected Integer getLayoutId()
    {
        return R.layout.fragment_cv_certificate;
    }

    @Override
    protected void onCreateView()
    {
        // The base setup runs first, then the company and year fields are filled from mObject,
        // with a null Date shown as empty.
        super.onCreateView();

        editTexts[0].setText( mObject.CertificateCompany );
        editTexts[1].setText( mObject.Date==null ? "" : mObject.Date.toString() );

        // Only the certificate name view, not the area view, is switched to MODE_ALLOW_EXTERNAL.
        views[1].setMode( FilterView.MODE_ALLOW_EXTERNAL );
    }
}
