package com.ixdevel.yenibiris.modules.cv.models;

import java.io.Serializable;

public class CvCertificate implements Serializable, CvItem{
    public Integer ID;
    public String CertificateName;
    public String CertificateCompany;
    public Integer CertificateID;
    /**
     * Date is a plain Integer year holder, unlike the DateTime of courses and exams. getDate
     * prints it as it stands, or an empty string when there is none.
     */
    public Integer Date = null;
    public String CertificateGroup;
    public Integer CertificateGroupID;

    @Override
    public String getTitle() {
        return CertificateName;
    }

    @Override
    public String getDate() {
        return Date==null ? "" : Date.toString();
    }

    @Override
    public Integer getId() {
        return ID;
    }

    @Override
    public void setId(Integer id) {
        ID =id;
    }

    @Override
    public Boolean isNew() {
        // A null ID marks an entry not yet stored on the server.
        return ID==null;
    }
}
