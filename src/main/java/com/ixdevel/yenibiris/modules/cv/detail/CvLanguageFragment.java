/*
 * Edits one foreign-language entry of a CV: a language and three skill levels chosen in lookup
 * views, plus a free-text LanguagePlace, sent as an XML upsert or a remove request. For each key
 * from getLookupKeys, getKeyFor and getTextFor give the ID and label stored on the shared mObject.
 * getRequest reads only mObject, so the user's choices reach the XML only after
 * validateAndBuildObject has copied them in.
 */
package com.ixdevel.yenibiris.modules.cv.detail;

import android.text.TextUtils;

import butterknife.InjectView;
import butterknife.InjectViews;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.CvDetailFragment;
import com.ixdevel.yenibiris.modules.cv.models.CvLanguage;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

public class CvLanguageFragment extends CvDetailFragment<CvLanguage> {
    //region View injection

    @InjectView(R.id.from)
    PrefixedEditText from;

    /**
     * Listed in the same order as the keys from getLookupKeys, so index i of both refers to the
     * same lookup.
     */
    @InjectViews({R.id.language, R.id.reading, R.id.writing, R.id.speaking})
    FilterView[] views;

    //endregion

    @Override

    protected String getNewTitle() {
        return "Yeni Dil Ekle";
    }

    @Override
    protected FilterView[] getLookupViews() {
        return views;
    }

    @Override
    protected String[] getLookupKeys() {
        return new String[]{"Language","Reading","Writing","Speaking"};
    }

    @Override
    protected Integer getKeyFor(String key) {
        Integer result;

        // Any key other than the first three, not only "Speaking", falls through to the speaking
        // level.
        switch (key) {
            case "Language":
                result = mObject.LanguageID;
                break;
            case "Reading":
                result = mObject.ReadLevelID;
                break;
            case "Writing":
                result = mObject.WriteLevelID;
                break;
            default:
                result = mObject.SpeakLevelID;
                break;
        }

        // An ID of 0 counts as no selection: a LanguageID of 0 returns null, while 7 returns 7.
        return Integer.valueOf(0).equals(result) ? null : result;
    }

    @Override
    protected String getSpecialKey(String key) {
        // Only "Language" keeps its own key; "Reading", "Writing" and "Speaking" all return
        // "Level", so the three level lookups share one special key.
        return key.equals("Language") ? key : "Level";
    }

    @Override
    protected String getTextFor(String key) {
        String result = null;

        switch (key) {
            case "Language":
                result = mObject.Language;
                break;
            case "Reading":
                result = mObject.ReadLevel;
                break;
            case "Writing":
                result = mObject.WriteLevel;
                break;
            default:
                result = mObject.SpeakLevel;
                break;
        }

        return result;
    }

    @Override
    protected Boolean validateAndBuildObject() {
        // Checks run in the order language, reading, writing, speaking and stop at the first
        // missing choice, showing its message. Fields copied before that point stay written to
        // mObject even though false is returned.
        LookupValue language = getSelectedValue("Language");

        if (language == null) {
            mDialogController.showError("Lütfen bir dil girin");
            return false;
        }

        mObject.Language = language.getText();
        mObject.LanguageID = language.Value;

        LookupValue reading = getSelectedValue("Reading");

        if (reading == null) {
            mDialogController.showError("Lütfen bir okuma seviyesi girin");
            return false;
        }

        mObject.ReadLevel = reading.getText();
        mObject.ReadLevelID = reading.Value;

        LookupValue writing = getSelectedValue("Writing");

        if (writing == null) {
            mDialogController.showError("Lütfen bir yazma seviyesi girin");
            return false;
        }

        mObject.WriteLevel = writing.getText();
        mObject.WriteLevelID = writing.Value;

        LookupValue speaking = getSelectedValue("Speaking");

        if (speaking == null) {
            mDialogController.showError("Lütfen bir konuşma seviyesi girin");
            return false;
        }

        mObject.SpeakLevel = speaking.getText();
        mObject.SpeakLevelID = speaking.Value;

        // The place is optional and only trimmed; getRequest leaves an empty result out of the
        // XML.
        mObject.LanguagePlace = from.getText().toString().trim();

        return true;
    }

    @Override
    protected String getRequestAddress() {
        return "CvUpsertLanguage";
    }

    // Escapes text for use inside the XML request; null stays null.
    private static String escapeXml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    @Override
    protected String getRequest() {
        // Elements appear in alphabetical name order. ID is written only when non-null, so a new
        // entry omits it, and LanguagePlace only when non-empty; with ID null and place "", both
        // slots become empty strings.
        return String.format("<foreignLanguageDto xmlns:i=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.CvDetail\">%s<i:Language>%s</i:Language><i:LanguageID>%d</i:LanguageID>%s<i:ReadLevel>%s</i:ReadLevel><i:ReadLevelID>%d</i:ReadLevelID><i:SpeakLevel>%s</i:SpeakLevel><i:SpeakLevelID>%d</i:SpeakLevelID><i:WriteLevel>%s</i:WriteLevel><i:WriteLevelID>%d</i:WriteLevelID></foreignLanguageDto>",
                mObject.ID == null ? "" : String.format("<i:ID>%d</i:ID>", mObject.ID),
                escapeXml(mObject.Language),
                mObject.LanguageID,
                StringUtils.isNullOrEmpty(mObject.LanguagePlace) ? "" : String.format("<i:LanguagePlace>%s</i:LanguagePlace>", escapeXml(mObject.LanguagePlace)),
                escapeXml(mObject.ReadLevel),
                mObject.ReadLevelID,
                escapeXml(mObject.SpeakLevel),
                mObject.SpeakLevelID,
                escapeXml(mObject.WriteLevel),
                mObject.WriteLevelID);
    }

    @Override
    protected String getRemoveRequestAddress() {
        return "CvRemoveLanguage";
    }

    @Override
    protected String getRemoveRequest() {
        // Identifies the entry by getId() alone, without the namespaced DTO used for upserts.
        return String.format("<languageID>%d</languageID>", mObject.getId());
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_cv_language;
    }

    @Override
    protected void onCreateView() {
        super.onCreateView();

        // Only the free-text field is filled here; this method does not set the lookup views.
        from.setText(mObject.LanguagePlace);
    }
}
