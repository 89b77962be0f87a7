/*
 * Form for adding or editing one work-experience entry of a CV, built on the CvDetailFragment
 * hooks it overrides. Lookup keys pair with the ten FilterViews by position; getKeyFor and
 * getTextFor read each key's stored ID and label out of mObject, and validateAndBuildObject writes
 * the chosen values back. Dates bypass the text fields: the pickers set mObject.StartDate and
 * EndDate directly and also show or hide the resign-reason view. getRequest serializes mObject
 * into the XML body sent to CvUpsertExperience, and getRemoveRequest sends only the ExperienceID
 * to CvRemoveExperience.
 */
package com.ixdevel.yenibiris.modules.cv.detail;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import butterknife.InjectViews;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.CvDetailFragment;
import com.ixdevel.yenibiris.modules.cv.models.CvExperience;
import com.ixdevel.yenibiris.modules.logic.utils.DateTimeUtils;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

import org.intelligentsia.hirondelle.date4j.DateTime;

/**
 * Adds or edits an experience entry of a Cv.
 */
public class CvExperienceFragment extends CvDetailFragment<CvExperience> {

    /**
     * Order must stay aligned with getLookupKeys: views[i] belongs to key i, so the state field
     * pairs with "City" and the area field with "JobCategory".
     */
    @InjectViews({R.id.position,
            R.id.company,
            R.id.sector,
            R.id.area,
            R.id.level,
            R.id.type,
            R.id.coworker_count,
            R.id.country,
            R.id.state,
            R.id.reason})
    FilterView[] views;

    /**
     * editTexts[1] and [2] only display dates; their text is never parsed back, because the
     * pickers store the dates in mObject.
     */
    @InjectViews({R.id.boss_title, R.id.start_date, R.id.finish_date, R.id.responsibilities})
    PrefixedEditText[] editTexts;

    /**
     * mPickerShowing stops a second picker from opening while one is showing. isDateDone lets onDateSet
     * apply a date only until the dialog is cleared, cancelled or dismissed.
     */
    private Boolean mPickerShowing = false, isDateDone = true;

    @Override
    protected String getNewTitle() {
        return "Yeni Deneyim Bilgisi";
    }

    @Override
    protected FilterView[] getLookupViews() {
        return views;
    }

    @Override
    protected String[] getLookupKeys() {
        // The order is position for position with the views array; reordering either one alone
        // would pair a view with the wrong key.
        return new String[]{"Position", "SmartCompany", "Sector", "JobCategory", "OrganizationalLevel", "WorkingType", "WorkerCount", "Country", "City", "ResignReason"};
    }

    /**
     * Maps a lookup key to its numeric ID in mObject; "WorkerCount", and any key not listed, falls
     * to the default branch and yields NumericWorkerCount.
     */
    @Override
    protected Integer getKeyFor(String key) {
        Integer value;
        switch (key) {
            case "Position":
                value = mObject.PositionTitleID;
                break;
            case "SmartCompany":
                value = mObject.CompanyID;
                break;
            case "Sector":
                value = mObject.SectorID;
                break;
            case "JobCategory":
                value = mObject.DepartmentID;
                break;
            case "OrganizationalLevel":
                value = mObject.OrganizationalPositionID;
                break;
            case "WorkingType":
                value = mObject.JobStatusID;
                break;
            case "Country":
                value = mObject.CountryID;
                break;
            case "City":
                value = mObject.CityID;
                break;
            case "ResignReason":
                value = mObject.ResignReasonID;
                break;
            default:
                value = mObject.NumericWorkerCount;
                break;
        }
        // A stored 0 means nothing was chosen and is returned as null, e.g. CountryID 0 gives
        // null; comparing through Integer.valueOf(0).equals also lets a null value pass without
        // unboxing.
        if (Integer.valueOf(0).equals(value)) value = null;
        return value;
    }

    /**
     * Same key-to-field mapping as getKeyFor but for display text, including the default branch
     * for WorkerCount; there is no zero check, so a null label comes back as null.
     */
    @Override
    protected String getTextFor(String key) {
        String value;
        switch (key) {
            case "Position":
                value = mObject.PositionText;
                break;
            case "SmartCompany":
                value = mObject.Company;
                break;
            case "Sector":
                value = mObject.Sector;
                break;
            case "JobCategory":
                value = mObject.Department;
                break;
            case "OrganizationalLevel":
                value = mObject.OrgPosition;
                break;
            case "WorkingType":
                value = mObject.FullPart;
                break;
            case "Country":
                value = mObject.Country;
                break;
            case "City":
                value = mObject.CityText;
                break;
            case "ResignReason":
                value = mObject.ResignReasonText;
                break;
            default:
                value = mObject.WorkerCount;
                break;
        }
        return value;
    }

    /**
     * Checks required fields in a fixed order (position, company, sector, area, level, country,
     * city, start date) and stops at the first gap with a message and false. Fields that passed
     * before the gap have already been copied into mObject and stay there.
     */
    @Override
    protected Boolean validateAndBuildObject() {
        LookupValue value;
        Boolean retVal;
        // A missing selection and a selection with empty text both count as unfilled; value is
        // reused by assignment inside each condition.
        if ((value = getSelectedValue("Position")) == null || value.getText().length() == 0) {
            mDialogController.showError("Lütfen bir pozisyon girin");
            retVal = false;
        } else {
            mObject.PositionText = value.getText();
            mObject.PositionTitleID = value.Value;
            if ((value = getSelectedValue("SmartCompany")) == null || value.getText().length() == 0) {
                mDialogController.showError("Lütfen bir firma girin");
                retVal = false;
            } else {
                mObject.Company = value.getText();
                mObject.CompanyID = value.Value;
                if ((value = getSelectedValue("Sector")) == null || value.getText().length() == 0) {
                    mDialogController.showError("Lütfen bir sektör girin");
                    retVal = false;
                } else {
                    mObject.Sector = value.getText();
                    mObject.SectorID = value.Value;
                    if ((value = getSelectedValue("JobCategory")) == null || value.getText().length() == 0) {
                        mDialogController.showError("Lütfen bir çalışma alanı girin");
                        retVal = false;
                    } else {
                        mObject.Department = value.getText();
                        mObject.DepartmentID = value.Value;
                        if ((value = getSelectedValue("OrganizationalLevel")) == null || value.getText().length() == 0) {
                            mDialogController.showError("Lütfen 'Organizasyondaki Yeri' alanını doldurun");
                            retVal = false;
                        } else {
                            mObject.OrgPosition = value.getText();
                            mObject.OrganizationalPositionID = value.Value;
                            if ((value = getSelectedValue("Country")) == null || value.getText().length() == 0) {
                                mDialogController.showError("Lütfen bir ülke girin");
                                retVal = false;
                            } else {
                                mObject.Country = value.getText();
                                mObject.CountryID = value.Value;
                                if ((value = getSelectedValue("City")) == null || value.getText().length() == 0) {
                                    mDialogController.showError("Lütfen bir şehir girin");
                                    retVal = false;
                                } else {
                                    mObject.CityText = value.getText();
                                    mObject.CityID = value.Value;
                                    // StartDate is only ever set by the date picker, so a cleared
                                    // or never-picked start date fails here.
                                    if (mObject.StartDate == null) {
                                        mDialogController.showError("Lütfen işe başlama tarihini girin");
                                        retVal = false;
                                    } else {
                                        // A resign reason is required only when an end date
                                        // exists; with EndDate null the job counts as ongoing and
                                        // the reason is neither checked nor sent.
                                        if (mObject.EndDate != null) {
                                            if ((value = getSelectedValue("ResignReason")) == null || value.getText().length() == 0) {
                                                mDialogController.showError("Lütfen bir işten ayrılma nedeninizi seçiniz");
                                                // Returns directly instead of setting retVal, which
                                                // has the same outcome as the other failure
                                                // branches.
                                                return false;
                                            } else {
                                                mObject.ResignReasonText = value.getText();
                                                mObject.ResignReasonID = value.Value;
                                            }
                                        }
                                        // Working type and worker count are optional; when no
                                        // value is selected, whatever mObject already held for
                                        // them is kept.
                                        if ((value = getSelectedValue("WorkingType")) != null) {
                                            mObject.FullPart = value.getText();
                                            mObject.JobStatusID = value.Value;
                                        }
                                        if ((value = getSelectedValue("WorkerCount")) != null) {
                                            mObject.WorkerCount = value.getText();
                                            mObject.NumericWorkerCount = value.Value;
                                        }
                                        // Only the two free-text fields are read here; indexes 1
                                        // and 2 hold formatted dates that come from mObject, not
                                        // from user typing.
                                        mObject.ReportPersonTitle = editTexts[0].getText().toString().trim();
                                        mObject.Responsibilities = editTexts[3].getText().toString().trim();
                                        retVal = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return retVal;
    }

    @Override
    protected String getRequestAddress() {
        return "CvUpsertExperience";
    }

    /* Escapes text for use inside the XML request */
    private static String escape(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Builds the upsert body by hand: elements appear in alphabetical order of their names, and
     * each optional slot is either a complete element or an empty string. A new element must go in
     * its alphabetical place, with its argument at the matching position in the list below.
     */
    @Override
    protected String getRequest() {
        // Optional IDs emit their whole element only when non-null, e.g. CityID 5 adds
        // <i:CityID>5</i:CityID> and null adds nothing; CountryID, DepartmentID,
        // OrganizationalPositionID and SectorID are written straight into fixed %d slots.
        return String.format(
                "<experienceDto xmlns:i=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.CvDetail\">%s<i:CityText>%s</i:CityText><i:Company>%s</i:Company>%s<i:Country>%s</i:Country><i:CountryID>%d</i:CountryID><i:Department>%s</i:Department><i:DepartmentID>%d</i:DepartmentID>%s%s%s%s<i:OrgPosition>%s</i:OrgPosition><i:OrganizationalPositionID>%d</i:OrganizationalPositionID><i:PositionText>%s</i:PositionText>%s%s%s%s<i:Sector>%s</i:Sector><i:SectorID>%d</i:SectorID><i:StartDate>%s</i:StartDate>%s</experienceDto>",
                //CityID
                mObject.CityID == null ? "" : String.format(
                        "<i:CityID>%d</i:CityID>",
                        mObject.CityID
                ),
                //CityText
                escape(mObject.CityText),
                //Company
                escape(mObject.Company),
                //CompanyID
                mObject.CompanyID == null ? "" : String.format(
                        "<i:CompanyID>%d</i:CompanyID>",
                        mObject.CompanyID
                ),
                //Country
                escape(mObject.Country),
                //CountryID
                mObject.CountryID,
                //Department
                escape(mObject.Department),
                //DepartmentID
                mObject.DepartmentID,
                //EndDate
                mObject.EndDate == null ? "" : String.format(
                        "<i:EndDate>%s</i:EndDate>",
                        DateTimeUtils.toNetType(mObject.EndDate)
                ),
                //ExperienceID
                mObject.ExperienceID == null ? "" : String.format(
                        "<i:ExperienceID>%d</i:ExperienceID>",
                        mObject.ExperienceID
                ),
                //FullPart&JobStatusID
                StringUtils.isNullOrEmpty(mObject.FullPart) ? "" : String.format(
                        "<i:FullPart>%s</i:FullPart><i:JobStatusID>%d</i:JobStatusID>",
                        escape(mObject.FullPart),
                        mObject.JobStatusID
                ),
                //NumericWorkerCount
                mObject.NumericWorkerCount == null ? "" : String.format(
                        "<i:NumericWorkerCount>%d</i:NumericWorkerCount>",
                        mObject.NumericWorkerCount
                ),
                //OrgPosition
                escape(mObject.OrgPosition),
                //OrganizationalPositionID
                mObject.OrganizationalPositionID,
                //PositionText
                escape(mObject.PositionText),
                //PositionTitleId
                mObject.PositionTitleID == null ? "" : String.format(
                        "<i:PositionTitleID>%d</i:PositionTitleID>",
                        mObject.PositionTitleID
                ),
                //ReportPersonTitle
                StringUtils.isNullOrEmpty(mObject.ReportPersonTitle) ? "" : String.format(
                        "<i:ReportPersonTitle>%s</i:ReportPersonTitle>",
                        escape(mObject.ReportPersonTitle)
                ),
                //ResignReasonID&Text
                // (if there is no end date, no resign reason is needed)
                mObject.EndDate == null ? "" : String.format(
                        "%s<i:ResignReasonText>%s</i:ResignReasonText>",
                        mObject.ResignReasonID == null ? "" : String.format(
                                "<i:ResignReasonID>%d</i:ResignReasonID>",
                                mObject.ResignReasonID
                        ),
                        escape(mObject.ResignReasonText)
                ),
                //Responsibilities
                StringUtils.isNullOrEmpty(mObject.Responsibilities) ? "" : String.format(
                        "<i:Responsibilities>%s</i:Responsibilities>",
                        escape(mObject.Responsibilities)
                ),
                //Sector
                escape(mObject.Sector),
                //SectorID
                mObject.SectorID,
                //StartDate
                DateTimeUtils.toNetType(mObject.StartDate),
                //WorkerCount
                StringUtils.isNullOrEmpty(mObject.WorkerCount) ? "" : String.format(
                        "<i:WorkerCount>%s</i:WorkerCount>",
                        escape(mObject.WorkerCount)
                )
        );
    }

    @Override
    protected String getRemoveRequestAddress() {
        return "CvRemoveExperience";
    }

    /**
     * Deleting needs only the entry's ExperienceID; no other field of mObject is sent.
     */
    @Override
    protected String getRemoveRequest() {
        return String.format(
                "<experienceID>%d</experienceID>",
                mObject.ExperienceID

        );
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_cv_experience;
    }

    /**
     * Fills the form from mObject after the parent has built the view. getSelectedValue at the
     * Country step reads the country view as the parent left it.
     */
    @Override
    protected void onCreateView() {
        super.onCreateView();
        // Dates are shown as DD.MM.YYYY, the same layout onDateSet writes with %02d.%02d.%04d; day
        // 5 of month 3 becomes "05.03." followed by the four-digit year.
        editTexts[1].setText(mObject.StartDate == null ? "" : mObject.StartDate.format("DD.MM.YYYY"));
        createDatePicker(editTexts[1]);
        editTexts[2].setText(mObject.EndDate == null ? "" : mObject.EndDate.format("DD.MM.YYYY"));
        createDatePicker(editTexts[2]);
        editTexts[0].setText(mObject.ReportPersonTitle);
        editTexts[3].setText(mObject.Responsibilities);
        // Position accepts only a listed choice, while company and resign reason also accept free
        // text.
        views[0].setMode(FilterView.MODE_SINGLE);
        views[1].setMode(FilterView.MODE_ALLOW_EXTERNAL);
        LookupValue value = getSelectedValue("Country");
        // The state field offers its list only when the country text is exactly "Türkiye"; for any
        // other country, or none, it takes free text only. The check runs once, when the view is
        // created.
        views[8].setMode(value != null && "Türkiye".equals(value.getText()) ? FilterView.MODE_SINGLE : FilterView.MODE_EXTERNAL_ONLY);
        views[9].setMode(FilterView.MODE_ALLOW_EXTERNAL);

        /* Set reason layout visibility */
        views[9].setVisibility(editTexts[2].length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Attaches a tap handler that opens a date dialog for the given field. v == editTexts[2]
     * decides whether the end date or the start date is read, written and cleared.
     */
    private void createDatePicker(final PrefixedEditText editText) {
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Quick repeated taps would otherwise open stacked dialogs. Every exit path below
                // resets mPickerShowing.
                if (!mPickerShowing) {
                    mPickerShowing = true;
                    // Resets isDateDone to true on each opening, because the previous dialog's
                    // close left it false.
                    isDateDone = true;
                    DateTime now;
                    // The dialog opens on the stored date, or on today when none is stored.
                    if (v == editTexts[2])
                        now = mObject.EndDate != null ? mObject.EndDate : DateTimeUtils.now();
                    else
                        now = mObject.StartDate != null ? mObject.StartDate : DateTimeUtils.now();
                    // DatePicker months run from 0 while DateTime months run from 1, hence the -1
                    // when seeding the dialog and the +1 in onDateSet.
                    final DatePickerDialog dia = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Applies the picked date only while isDateDone is still true; the
                            // clear, cancel and dismiss handlers set it false, so no late callback
                            // overwrites a cleared field.
                            if (isDateDone) {
                                if (v == editTexts[2]) {
                                    // Choosing an end date shows the reason field, since
                                    // validation will now require a reason.
                                    views[9].setVisibility(View.VISIBLE);
                                    mObject.EndDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0);
                                } else
                                    mObject.StartDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0);
                                editText.setText(String.format("%02d.%02d.%04d", dayOfMonth, monthOfYear + 1, year));
                                mPickerShowing = false;
                            }
                        }
                    }, now.getYear(), now.getMonth() - 1, now.getDay());
                    // For the end field the negative button marks the job as ongoing by clearing
                    // EndDate; for the start field it simply clears StartDate.
                    dia.setButton(DialogInterface.BUTTON_NEGATIVE, v == editTexts[2] ? "Halen Çalışıyor" : "Temizle", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (v == editTexts[2]) {
                                // Hides the reason field along with clearing EndDate, so an
                                // ongoing job needs no reason in validation or in the request.
                                views[9].setVisibility(View.GONE);
                                mObject.EndDate = null;
                            } else
                                mObject.StartDate = null;
                            // The end field shows the ongoing label instead of staying blank,
                            // while mObject.EndDate stays null.
                            editText.setText(v == editTexts[2] ? "Halen Çalışıyor" : "");
                            // Marks the dialog as finished without a date, so any onDateSet that
                            // follows is ignored.
                            isDateDone = false;
                            mPickerShowing = false;
                        }
                    });
                    // Back or an outside tap closes the picker without a date and frees mPickerShowing.
                    dia.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            isDateDone = false;
                            mPickerShowing = false;
                        }
                    });
                    // Dismiss follows every way the dialog can close. This makes sure mPickerShowing is
                    // freed and no later onDateSet is applied.
                    dia.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isDateDone = false;
                            mPickerShowing = false;
                        }
                    });
                    // mPickerShowing is already true at this point, so further taps are ignored
                    // until one of the close handlers resets it.
                    dia.show();
                }
            }
        });
    }
}
