/*
 * Reference entry shown through CvItem, keyed by RefID, whose date slot carries the email address.
 */
package com.ixdevel.yenibiris.modules.cv.models;

import java.io.Serializable;

public class CvReference implements Serializable, CvItem {

    public Integer RefID;
    public String Name;
    public String Company;
    public String Position;
    public String Phone;
    public String Email;
    public String Type;
    public Integer ReferenceTypeID;
    public Integer OrganizationalPositionID;
    public Integer CompanyID;

    @Override
    public String getTitle() {
        // Adds the type in parentheses only when it has non-blank text after trimming, e.g. Type "
        // " leaves just the name.
        return Type!=null && Type.trim().length() > 0 ? String.format("%s (%s)", Name, Type) : Name;
    }

    @Override
    public String getDate() {
        return Email;
    }

    @Override
    public Integer getId() {
        return RefID;
    }

    @Override
    public void setId(Integer id) {
        RefID =id;
    }

    @Override
    public Boolean isNew() {
        return RefID==null;
    }
}
