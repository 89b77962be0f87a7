/*
 * Holds a user's profile: names, birth details, military status, marital status, and contact data.
 * Address and birth place are stored as country, city and district IDs, with free-text fields for
 * other cities and districts. Phone numbers are split into a country code, an area code and the
 * digits. The phone getters join area code and digits into spaced text, and the setters parse that
 * text back. A copy constructor duplicates every field.
 */
package com.ixdevel.yenibiris.modules.service.models;

import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.intelligentsia.hirondelle.date4j.DateTime;

public class UserInfo implements Serializable {
    public String FirstName;
    public String LastName;
    public String UserName;
    public DateTime BirthDate;
    public int Sex;
    public int Education;
    public int MilitaryStatus;
    public DateTime MilitaryDate;
    public String MilitaryDescription;
    public String Email;
    public String Address;
    public int AddressCountryID;
    public int AddressCityID;
    public int AddressDistrictID;
    public String AddressOtherCity;
    public String AddressOtherDistrict;
    public int PhonePreference;
    public int HomePhoneCountryCode;
    public int HomePhoneAreaCode;
    public String HomePhone;
    public int MobilePhoneCountryCode;
    public int MobilePhoneAreaCode;
    public String MobilePhone;
    public int BirthPlaceCountryID;
    public int BirthPlaceCityID;
    public int BirthPlaceDistrictID;
    public String BirthPlaceOtherCityText;
    public String BirthPlaceOtherDistrictText;
    public int MaritalStatus;
    public int UserID;

    public UserInfo() {

    }

    /**
     * Copies all thirty fields. The DateTime and String references are shared with the source, not
     * duplicated.
     */
    public UserInfo(UserInfo clone) {
        this.Address = clone.Address;
        this.AddressCityID = clone.AddressCityID;
        this.AddressCountryID = clone.AddressCountryID;
        this.AddressDistrictID = clone.AddressDistrictID;
        this.AddressOtherCity = clone.AddressOtherCity;
        this.AddressOtherDistrict = clone.AddressOtherDistrict;
        this.BirthDate = clone.BirthDate;
        this.BirthPlaceCityID = clone.BirthPlaceCityID;
        this.BirthPlaceCountryID = clone.BirthPlaceCountryID;
        this.BirthPlaceDistrictID = clone.BirthPlaceDistrictID;
        this.BirthPlaceOtherCityText = clone.BirthPlaceOtherCityText;
        this.BirthPlaceOtherDistrictText = clone.BirthPlaceOtherDistrictText;
        this.Education = clone.Education;
        this.Email = clone.Email;
        this.FirstName = clone.FirstName;
        this.HomePhone = clone.HomePhone;
        this.HomePhoneCountryCode = clone.HomePhoneCountryCode;
        this.HomePhoneAreaCode = clone.HomePhoneAreaCode;
        this.LastName = clone.LastName;
        this.MilitaryDescription = clone.MilitaryDescription;
        this.MilitaryStatus = clone.MilitaryStatus;
        this.MaritalStatus = clone.MaritalStatus;
        this.MilitaryDate = clone.MilitaryDate;
        this.MobilePhone = clone.MobilePhone;
        this.MobilePhoneAreaCode = clone.MobilePhoneAreaCode;
        this.MobilePhoneCountryCode = clone.MobilePhoneCountryCode;
        this.PhonePreference = clone.PhonePreference;
        this.Sex = clone.Sex;
        this.UserID = clone.UserID;
        this.UserName = clone.UserName;
    }

    public String getHomePhone() {
        return getPhone(HomePhoneAreaCode, HomePhone);
    }

    /**
     * Splits on single spaces, parses the first token as the area code, and joins the rest with no
     * separator. For example, "212 555 12 34" gives area code 212 and number "5551234". The
     * country code is left unchanged. A first token that is not a number throws
     * NumberFormatException.
     */
    public void setHomePhone(String text) {
        ArrayList<String> list = new ArrayList<>(Arrays.asList(text.split(" ")));
        HomePhoneAreaCode = Integer.valueOf(list.get(0)); list.remove(0); HomePhone = StringUtils.join(list, "");
    }

    public String getMobilePhone() {
        return getPhone(MobilePhoneAreaCode, MobilePhone);
    }

    /**
     * Parses the same way as setHomePhone, but fills the mobile fields.
     */
    public void setMobilePhone(String text) {
        ArrayList<String> list = new ArrayList<>(Arrays.asList(text.split(" ")));
        MobilePhoneAreaCode = Integer.valueOf(list.get(0)); list.remove(0); MobilePhone = StringUtils.join(list, "");
    }

    /**
     * Returns "" when the number is null or empty, or when the area code is 0. Otherwise it groups
     * the digits as 3, 2 and the rest: 212 and "5551234" give "212 555 12 34". The number must
     * have at least five characters, or substring throws.
     */
    private String getPhone(int areaCode, String phone) {
        if (StringUtils.isNullOrEmpty(phone) || areaCode == 0) return "";
         return areaCode + " " + phone.substring(0, 3) + " " + phone.substring(3, 5) + " " + phone.substring(5);
    }
}
