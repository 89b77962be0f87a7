/*
 * Work experience entry shown through CvItem, keyed by ExperienceID. Its title joins the position
 * text and the company, and its date text is a year range built from StartDate and an optional
 * EndDate.
 */
package com.ixdevel.yenibiris.modules.cv.models;

import com.crashlytics.android.Crashlytics;

import java.io.Serializable;

import org.intelligentsia.hirondelle.date4j.DateTime;

public class CvExperience implements Serializable, CvItem {
    public Integer ExperienceID;
    public Integer SectorID;
    public String Sector;
    public Integer DepartmentID;
    public String Department;
    public DateTime StartDate;
    public DateTime EndDate;
    public Integer OrganizationalPositionID;
    public String OrgPosition;
    public String FullPart;
    public Integer PositionTitleID;
    public String Position;
    public String PositionText;
    public Integer JobStatusID;
    public Integer CompanyID;
    public String Company;
    public Integer CountryID;
    public String Country;
    public Integer CityID;
    public String City;
    public String Responsibilities;
    public String ResignReason;
    public Integer ResignReasonID;
    public String ResignReasonText;
    public String ReportPersonTitle;
    public String WorkerCount;
    public Integer NumericWorkerCount;
    public String CityText;

    @Override
    public String getTitle() {
        // Null parts print as "null", e.g. PositionText "Dev" with no Company gives "Dev (null)".
        return String.format("%s (%s)", PositionText, Company);
    }

    @Override
    public String getDate() {
        try {
            // A null StartDate throws here and is handled by the catch; otherwise the text is the
            // start year, followed by " - " and the end year when EndDate is set.
            StringBuilder builder = new StringBuilder(StartDate.format("YYYY"));
            if (EndDate != null)
                builder.append(String.format(" - %s", EndDate.format("YYYY")));
            return builder.toString();
        } catch(Exception ex){
            Crashlytics.logException(new Exception("StartDate Null", ex));
            return "";
        }
    }

    @Override
    public Integer getId() {
        return ExperienceID;
    }

    @Override
    public void setId(Integer id) {
        ExperienceID = id;
    }

    @Override
    public Boolean isNew() {
        return ExperienceID == null;
    }
}
