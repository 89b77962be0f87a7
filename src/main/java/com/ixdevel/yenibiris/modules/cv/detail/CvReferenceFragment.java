/*
 * Edits one CV reference. Company and reference type come from two lookup views, and name, phone
 * and email come from text fields; the entry is then sent as an XML upsert or removed by ID.
 * getLookupKeys, getKeyFor and getTextFor map each lookup view to an ID and label on the shared
 * mObject. validateAndBuildObject copies the user's input into mObject, which getRequest then
 * serialises.
 */
package com.ixdevel.yenibiris.modules.cv.detail;

import android.text.TextUtils;

import butterknife.InjectViews;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.CvDetailFragment;
import com.ixdevel.yenibiris.modules.cv.models.CvReference;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

public class CvReferenceFragment extends CvDetailFragment<CvReference> {
    //region View injection

    @InjectViews({R.id.company, R.id.type})
    FilterView[] views;

    /**
     * The order is fixed: 0 is name, 1 is phone and 2 is mail, matching the indexes used in
     * validateAndBuildObject and onCreateView.
     */
    @InjectViews({R.id.name, R.id.phone, R.id.mail})
    PrefixedEditText[] editTexts;

    //endregion

    @Override
    protected String getNewTitle() {
        return "Yeni Referans";
    }

    @Override
    protected FilterView[] getLookupViews() {
        return views;
    }

    @Override
    protected String[] getLookupKeys() {
        return new String[]{"SmartCompany", "ReferenceType"};
    }

    @Override
    protected Integer getKeyFor(String key) {
        Integer result;

        // Any key other than "SmartCompany" reads the reference type ID. A stored 0 becomes null,
        // meaning no selection.
        if (key.equals("SmartCompany")) {
            result = mObject.CompanyID;
        } else {
            result = mObject.ReferenceTypeID;
        }

        return Integer.valueOf(0).equals(result) ? null : result;
    }

    @Override
    protected String getTextFor(String key) {
        return key.equals("SmartCompany") ? mObject.Company : mObject.Type;
    }

    @Override
    protected Boolean validateAndBuildObject() {
        LookupValue refType = getSelectedValue("ReferenceType");

        // Company and type are optional: when nothing is selected, mObject keeps its earlier
        // values for them.
        if (refType != null) {
            mObject.Type = refType.getText();
            mObject.ReferenceTypeID = refType.Value;
        }

        LookupValue company = getSelectedValue("SmartCompany");

        if (company != null) {
            mObject.Company = company.getText();
            mObject.CompanyID = company.Value;
        }

        String name = editTexts[0].getText().toString().trim();

        // The name is the only required field. It is checked after the lookups are copied, so
        // those values stay written to mObject when this check fails.
        if (name.isEmpty()) {
            mDialogController.showError("Lütfen ad soyad giriniz");
            return false;
        }

        mObject.Name = name;
        // Phone and email are trimmed and may be empty; getRequest then omits their elements.
        mObject.Phone = editTexts[1].getText().toString().trim();
        mObject.Email = editTexts[2].getText().toString().trim();

        return true;
    }

    @Override
    protected String getRequestAddress() {
        return "CvUpsertReference";
    }

    // Escapes text for use inside the XML request; null stays null.
    private static String escapeXml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    @Override
    protected String getRequest() {
        // Elements appear in alphabetical name order. Company, Name, Position and Type are always
        // written. CompanyID, OrganizationalPositionID, RefID and ReferenceTypeID are written only
        // when non-null, and Email and Phone only when non-empty. Position and
        // OrganizationalPositionID are not edited here and are carried over from mObject
        // unchanged.
        return String.format("<referenceDto xmlns:i=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.CvDetail\"><i:Company>%s</i:Company>%s%s<i:Name>%s</i:Name>%s%s<i:Position>%s</i:Position>%s%s<i:Type>%s</i:Type></referenceDto>",
                escapeXml(mObject.Company),
                mObject.CompanyID == null ? "" : String.format("<i:CompanyID>%d</i:CompanyID>", mObject.CompanyID),
                StringUtils.isNullOrEmpty(mObject.Email) ? "" : String.format("<i:Email>%s</i:Email>", escapeXml(mObject.Email)),
                escapeXml(mObject.Name),
                mObject.OrganizationalPositionID == null ? "" : String.format("<i:OrganizationalPositionID>%d</i:OrganizationalPositionID>", mObject.OrganizationalPositionID),
                StringUtils.isNullOrEmpty(mObject.Phone) ? "" : String.format("<i:Phone>%s</i:Phone>", escapeXml(mObject.Phone)),
                escapeXml(mObject.Position),
                mObject.RefID == null ? "" : String.format("<i:RefID>%d</i:RefID>", mObject.RefID),
                mObject.ReferenceTypeID == null ? "" : String.format("<i:ReferenceTypeID>%d</i:ReferenceTypeID>", mObject.ReferenceTypeID),
                escapeXml(mObject.Type));
    }

    @Override
    protected String getRemoveRequestAddress() {
        return "CvRemoveReference";
    }

    @Override
    protected String getRemoveRequest() {
        return String.format("<referenceID>%d</referenceID>", mObject.getId());
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_cv_reference;
    }

    @Override
    protected void onCreateView() {
        super.onCreateView();

        editTexts[0].setText(mObject.Name);
        editTexts[1].setText(mObject.Phone);
        editTexts[2].setText(mObject.Email);

        // Index 0 is the company view, so only it gets MODE_ALLOW_EXTERNAL; the type view's mode
        // is not changed here.
        views[0].setMode(FilterView.MODE_ALLOW_EXTERNAL);
    }
}
