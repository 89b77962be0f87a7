/*
 * Education entry that covers both university and basic-school records through one CvItem.
 * EducationStatusID decides which ID field setId writes, while getId and isNew look at both IDs.
 */
package com.ixdevel.yenibiris.modules.cv.models;

import java.io.Serializable;

public class CvEducation implements Serializable, CvItem{

    public Integer EducationID;
    public Integer BasicEdID;

    //university
    public Integer UniversityID;
    public String University;
    public String UniversityText;
    public Integer DepartmentID;
    public String DeparmentText;
    public Integer EducationStatusID;
    public String EducationStatus;
    public Integer StartYear;
    public Integer EndYear;
    public Integer CountryID;
    public String Country;
    public Integer CityID;
    public String City;
    public String EducationDegree;

    //basic
    public Integer HighSchoolTypeID;
    public String HighSchoolTypeText;
    public String HighSchoolType;
    public String HighSchoolDepartment;
    public Integer HighSchoolDepartmentTypeID;
    public String HighSchoolDepartmentText;
    public String CityText;
    public String SchoolText;
    public String EducationRank;
    public Boolean EducationNotFinished;

    public String Department;

    public CvEducation() {
    }

    public CvEducation(String universityText, String educationStatus, Integer endYear) {
        UniversityText = universityText;
        EducationStatus = educationStatus;
        EndYear = endYear;
    }

    @Override
    public String getTitle() {
        // Falls back to SchoolText when UniversityText is null; a null EducationStatus prints as
        // "null", e.g. school "A" with no status gives "A (null)".
        return String.format("%s (%s)", UniversityText==null ? SchoolText : UniversityText, EducationStatus);
    }

    @Override
    public String getDate() {
        return EndYear==null ? "" : EndYear.toString();
    }

    @Override
    public Integer getId() {
        // EducationID wins when both IDs are set, so a record carrying both reports the university
        // ID.
        return EducationID==null ? BasicEdID : EducationID;
    }

    @Override
    public void setId(Integer id) {
        // A status ID above 3 stores the ID in EducationID; 3, lower values or null store it in
        // BasicEdID, e.g. setId(7) with status 4 sets EducationID to 7.
        if(isUniversity())
            EducationID = id;
        else
            BasicEdID =id;
    }

    @Override
    public Boolean isNew() {
        // New only while neither ID is set.
        return EducationID==null && BasicEdID==null;
    }

    private Boolean isUniversity(){
        return EducationStatusID != null && EducationStatusID>3;
    }

    private Boolean isHighSchool(){
        return EducationStatusID !=null && EducationStatusID.equals(3);
    }
}
