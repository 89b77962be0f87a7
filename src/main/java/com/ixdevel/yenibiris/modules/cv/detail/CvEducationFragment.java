/*
 * Edits one education entry of a CV, and acts either as a university record or as a basic school
 * record depending on the selected education rank. A rank above 3 means university, exactly 3
 * means high school, and any other rank is a basic school entry. The lookup views and the lookup
 * keys are index-aligned, and getKeyFor/getTextFor supply the stored ID and text for each key.
 * validateAndBuildObject copies selections and typed text into mObject, stopping at the first
 * missing value with an error dialog. getRequest and getRemoveRequest then serialize mObject into
 * XML for the endpoint chosen by the same rank test.
 */
package com.ixdevel.yenibiris.modules.cv.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.InjectView;
import butterknife.InjectViews;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.CvDetailFragment;
import com.ixdevel.yenibiris.modules.cv.models.CvEducation;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

public class CvEducationFragment extends CvDetailFragment<CvEducation> {

    /**
     * Shown only for university ranks. While it is unchecked, a graduation year is required.
     */
    @InjectView(R.id.not_finished)
    CheckBox notFinished;

    /**
     * Index i pairs with element i of getLookupKeys, for example views[3] with "University".
     */
    @InjectViews({ R.id.status, R.id.high_type, R.id.high_department, R.id.uni_type, R.id.uni_department, R.id.country, R.id.state })
    FilterView[] views;

    @InjectViews({ R.id.school_text, R.id.date, R.id.note })
    PrefixedEditText[] editTexts;

    @Override
    protected String getNewTitle() {
        return "Yeni Eğitim";
    }

    @Override
    protected FilterView[] getLookupViews() {
        return views;
    }

    /**
     * This order must match the views array. Changing one without the other pairs a lookup view
     * with the wrong key.
     */
    @Override
    protected String[] getLookupKeys() {
        return new String[] { "EducationRank", "SmartHighSchoolType", "HighSchoolDepartment", "University", "UniversityDepartment", "Country", "City" };
    }

    /**
     * Maps a lookup key to the stored ID. Any key not listed, "City" included, falls to the
     * default and returns CityID. A stored 0 counts as no selection, so UniversityID 0 yields
     * null, while 15 yields 15.
     */
    @Override
    protected Integer getKeyFor(String key) {
        Integer value;
        switch (key) {
        case "EducationRank":
            value = mObject.EducationStatusID;
            break;
        case "SmartHighSchoolType":
            value = mObject.HighSchoolTypeID;
            break;
        case "HighSchoolDepartment":
            value = mObject.HighSchoolDepartmentTypeID;
            break;
        case "University":
            value = mObject.UniversityID;
            break;
        case "UniversityDepartment":
            value = mObject.DepartmentID;
            break;
        case "Country":
            value = mObject.CountryID;
            break;
        default:
            value = mObject.CityID;
            break;
        }
        if (Integer.valueOf(0).equals(value))
            value = null;
        return value;

    }

    /**
     * Uses the same key mapping as getKeyFor and defaults to CityText. Unlike the ID path, no
     * value is turned into null here.
     */
    @Override
    protected String getTextFor(String key) {
        String value;
        switch (key) {
        case "EducationRank":
            value = mObject.EducationStatus;
            break;
        case "SmartHighSchoolType":
            value = mObject.HighSchoolTypeText;
            break;
        case "HighSchoolDepartment":
            value = mObject.HighSchoolDepartmentText;
            break;
        case "University":
            value = mObject.UniversityText;
            break;
        case "UniversityDepartment":
            value = mObject.DeparmentText;
            break;
        case "Country":
            value = mObject.Country;
            break;
        default:
            value = mObject.CityText;
            break;
        }
        return value;
    }

    /**
     * Checks run in this order: rank, school name, rank-specific lookups, country, city, year.
     * Fields assigned before a failure stay changed in mObject. For example, rank 3 needs a school
     * name, a high-school type and a department, while rank 5 needs a university and a department
     * but no school name.
     */
    @Override
    protected Boolean validateAndBuildObject() {
        LookupValue rank = getSelectedValue("EducationRank");
        if (rank == null) {
            mDialogController.showError("Lütfen bir eğitim seviyesi girin");
            return false;
        }
        mObject.EducationStatus = rank.getText();
        mObject.EducationStatusID = rank.Value;

        // Every non-university rank, high school included, needs a typed school name.
        if (!isUniversity()) {
            String school = editTexts[0].getText().toString().trim();

            if (school.isEmpty()) {
                mDialogController.showError("Lütfen bir okul adı girin");
                return false;
            }
            mObject.SchoolText = school;
        }

        // Ranks below 3 skip both rank-specific checks and save only the shared fields.
        if (isHighSchool()) {
            LookupValue highType = getSelectedValue("SmartHighSchoolType");

            if (highType == null) {
                mDialogController.showError("Lütfen bir lise türü girin");
                return false;
            }
            mObject.HighSchoolTypeText = highType.getText();
            mObject.HighSchoolTypeID = highType.Value;

            LookupValue highDepartment = getSelectedValue("HighSchoolDepartment");

            if (highDepartment == null) {
                mDialogController.showError("Lütfen bir bölüm adı girin");
                return false;
            }
            mObject.HighSchoolDepartmentText = highDepartment.getText();
            mObject.HighSchoolDepartmentTypeID = highDepartment.Value;
        } else if (isUniversity()) {
            LookupValue universityType = getSelectedValue("University");

            if (universityType == null) {
                mDialogController.showError("Lütfen bir üniversite girin");
                return false;
            }
            mObject.UniversityText = universityType.getText();
            mObject.UniversityID = universityType.Value;

            LookupValue universityDepartment = getSelectedValue("UniversityDepartment");

            if (universityDepartment == null) {
                mDialogController.showError("Lütfen bir üniversite bölümü girin");
                return false;
            }
            mObject.DeparmentText = universityDepartment.getText();
            mObject.DepartmentID = universityDepartment.Value;
        }

        LookupValue country = getSelectedValue("Country");
        if (country == null) {
            mDialogController.showError("Lütfen bir ülke girin");
            return false;
        }
        mObject.Country = country.getText();
        mObject.CountryID = country.Value;

        LookupValue city = getSelectedValue("City");
        if (city == null) {
            mDialogController.showError("Lütfen bir şehir girin");
            return false;
        }
        mObject.CityText = city.getText();
        mObject.CityID = city.Value;

        mObject.EducationNotFinished = notFinished.isChecked();

        // The year is required only when the entry is finished. Text such as "20a5" makes
        // Integer.valueOf throw. When the entry is not finished, EndYear keeps whatever value it
        // had before.
        if (!mObject.EducationNotFinished) {
            String date = editTexts[1].getText().toString().trim();
            if (date.isEmpty()) {
                mDialogController.showError("Lütfen mezuniyet yılı girin");
                return false;
            }
            mObject.EndYear = Integer.valueOf(date);
        }

        // May be empty. getRequest then leaves out the EducationDegree element entirely.
        mObject.EducationDegree = editTexts[2].getText().toString().trim();

        return true;
    }

    @Override
    protected String getRequestAddress() {
        return isUniversity() ? "CvUpsertEducation" : "CvUpsertBasicEducation";
    }

    /**
     * Arguments fill the template's placeholders by position, so their order must match the
     * template exactly. Optional values are passed either as a complete element or as "". For
     * example, CityID 34 gives "<i:CityID>34</i:CityID>", while null gives nothing.
     * EducationNotFinished goes through %s and prints "true" or "false".
     */
    @Override
    protected String getRequest() {
        return isUniversity() ? String.format(
                REQUEST_EDUCATION,
                mObject.CityID == null ? "" : String.format("<i:CityID>%d</i:CityID>", mObject.CityID), escapeXml(mObject.CityText), escapeXml(mObject.Country), mObject.CountryID, escapeXml(mObject.DeparmentText),
                mObject.DepartmentID == null ? "" : String.format("<i:DepartmentID>%d</i:DepartmentID>", mObject.DepartmentID),
                StringUtils.isNullOrEmpty(mObject.EducationDegree) ? "" : String.format("<i:EducationDegree>%s</i:EducationDegree>", escapeXml(mObject.EducationDegree)), mObject.EducationID == null ? ""
                        : String.format("<i:EducationID>%d</i:EducationID>", mObject.EducationID), mObject.EducationNotFinished, escapeXml(mObject.EducationStatus), mObject.EducationStatusID,
                mObject.EndYear == null ? "" : String.format("<i:EndYear>%d</i:EndYear>", mObject.EndYear),
                mObject.UniversityID == null ? "" : String.format("<i:UniversityID>%d</i:UniversityID>", mObject.UniversityID), escapeXml(mObject.UniversityText))
                : String
                        .format(REQUEST_BASIC_EDUCATION, mObject.BasicEdID == null ? "" : String.format("<i:BasicEdID>%d</i:BasicEdID>", mObject.BasicEdID),
                                mObject.CityID == null ? "" : String.format("<i:CityID>%d</i:CityID>", mObject.CityID), escapeXml(mObject.CityText), escapeXml(mObject.Country), mObject.CountryID,
                                StringUtils.isNullOrEmpty(mObject.EducationDegree) ? "" : String
                                        .format("<i:EducationDegree>%s</i:EducationDegree>", escapeXml(mObject.EducationDegree)), escapeXml(mObject.EducationStatus), mObject.EducationStatusID, mObject.EndYear == null
                                        ? "" : String.format("<i:EndYear>%d</i:EndYear>", mObject.EndYear), escapeXml(mObject.HighSchoolDepartmentText),
                                        mObject.HighSchoolDepartmentTypeID == null ? "" : String.format("<i:HighSchoolDepartmentTypeID>%d</i:HighSchoolDepartmentTypeID>",
                                                mObject.HighSchoolDepartmentTypeID), mObject.HighSchoolTypeID == null ? "" : String.format(
                                                "<i:HighSchoolTypeID>%d</i:HighSchoolTypeID>", mObject.HighSchoolTypeID), escapeXml(mObject.HighSchoolTypeText), escapeXml(mObject.SchoolText));
    }

    @Override
    protected String getRemoveRequestAddress() {
        return isUniversity() ? "CvRemoveEducation" : "CvRemoveBasicEducation";
    }

    /**
     * The element name and the ID come from the same rank test: EducationID for university
     * entries, BasicEdID otherwise.
     */
    @Override
    protected String getRemoveRequest() {
        return String.format(isUniversity() ? "<educationID>%d</educationID>" : "<basicEducationID>%d</basicEducationID>", isUniversity() ? mObject.EducationID : mObject.BasicEdID);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_cv_education;
    }

    /**
     * Sets the city lookup mode from the country chosen at creation. "Türkiye" allows single
     * selection; any other country, or none, allows external entry only. The four rank-specific
     * lookups are then hidden and re-shown for the current rank.
     */
    @Override
    protected void onCreateView() {
        super.onCreateView();

        LookupValue country = getSelectedValue("Country");

        views[6].setMode(country != null && "Türkiye".equals(country.getText()) ? FilterView.MODE_SINGLE : FilterView.MODE_EXTERNAL_ONLY);

        editTexts[0].setText(mObject.SchoolText);
        editTexts[1].setText(mObject.EndYear == null ? "" : mObject.EndYear.toString());
        editTexts[2].setText(mObject.EducationDegree == null ? "" : mObject.EducationDegree);

        // Indexes 1 to 4 are the high-school and university lookups. They start hidden and accept
        // external values.
        for (int i = 1; i <= 4; i++) {
            views[i].setMode(FilterView.MODE_ALLOW_EXTERNAL);
            views[i].setVisibility(View.GONE);
        }

        editTexts[0].setVisibility(View.VISIBLE);
        notFinished.setVisibility(View.GONE);

        // The listener is registered before setChecked so that a stored true value also updates
        // the year prefix.
        notFinished.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The "* " marker appears only while unchecked, when the year is required. The
                // result is "* Mezuniyet Yılı:" or "Mezuniyet Yılı:".
                editTexts[1].setPrefix("{0}Mezuniyet Yılı:".replace("{0}", isChecked ? "" : "* "));
            }
        });

        // A null stored flag is treated as not checked.
        notFinished.setChecked(mObject.EducationNotFinished == null ? false : mObject.EducationNotFinished);

        // Visibility follows the rank selected when the view is created. University entries hide
        // the school name and show the checkbox.
        if (isUniversity()) {
            views[3].setVisibility(View.VISIBLE);
            views[4].setVisibility(View.VISIBLE);

            editTexts[0].setVisibility(View.GONE);
            notFinished.setVisibility(View.VISIBLE);
        } else if (isHighSchool()) {
            views[1].setVisibility(View.VISIBLE);
            views[2].setVisibility(View.VISIBLE);
        }

    }

    /**
     * No selection gives false. A rank value of 4 gives true; 3 gives false.
     */
    private Boolean isUniversity() {
        LookupValue value = getSelectedValue("EducationRank");
        return value != null && value.Value > 3;
    }

    /**
     * Only a rank value of exactly 3 counts, so 2 and 4 both give false.
     */
    private Boolean isHighSchool() {
        LookupValue value = getSelectedValue("EducationRank");
        return value != null && value.Value.equals(3);
    }

    // Escapes text placed inside XML element content
    private static String escapeXml(String text) {
        if (text == null) {
            return "";
        }
        // "&" must be replaced first, or the "&" inside "&lt;" would be escaped again. For
        // example, "a<b&c" becomes "a&lt;b&amp;c". Null becomes "", so String.format writes an
        // empty element rather than "null".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Elements are in alphabetical order and fill 14 placeholders. Adding a field means inserting
     * the placeholder and the matching getRequest argument at the same position.
     */
    private static final String REQUEST_EDUCATION = "<educationDto xmlns:i=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.CvDetail\">%s<i:CityText>%s</i:CityText><i:Country>%s</i:Country><i:CountryID>%d</i:CountryID><i:DeparmentText>%s</i:DeparmentText>%s%s%s<i:EducationNotFinished>%s</i:EducationNotFinished><i:EducationStatus>%s</i:EducationStatus><i:EducationStatusID>%d</i:EducationStatusID>%s%s<i:UniversityText>%s</i:UniversityText></educationDto>";
    /**
     * Also has 14 placeholders in alphabetical element order, starting with the optional BasicEdID
     * and CityID elements. It must match the second branch of getRequest argument by argument.
     */
    private static final String REQUEST_BASIC_EDUCATION = "<basicEducationDto xmlns:i=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.CvDetail\">%s%s<i:CityText>%s</i:CityText><i:Country>%s</i:Country><i:CountryID>%d</i:CountryID>%s<i:EducationStatus>%s</i:EducationStatus><i:EducationStatusID>%d</i:EducationStatusID>%s<i:HighSchoolDepartmentText>%s</i:HighSchoolDepartmentText>%s%s<i:HighSchoolTypeText>%s</i:HighSchoolTypeText><i:SchoolText>%s</i:SchoolText></basicEducationDto>";
}
