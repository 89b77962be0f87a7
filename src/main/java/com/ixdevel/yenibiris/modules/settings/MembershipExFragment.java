/*
 * Edits the signed-in user's membership details and posts them to the server. onCreate builds a
 * UserInfo and a lookups map whose tuples pair each lookup list with a one-item selection, and
 * hands those same tuples to the phone, location and military sub-fragments. The sub-fragments
 * report back through the onReady and onCompleted callbacks, which copy values between them and
 * userInfo. onCreateView fills the rows from that state, and the save button runs validate and
 * then update, which turns userInfo and the selected lookups into an XML body. After a successful
 * save the user info is reloaded and the screen closes, and an SMS dialog opens when the mobile
 * number differs.
 */
package com.ixdevel.yenibiris.modules.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.controller.LookupController;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.logic.utils.DateTimeUtils;
import com.ixdevel.yenibiris.modules.logic.utils.LookupUtils;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;
import com.ixdevel.yenibiris.modules.logic.views.CustomSelectorView;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;
import com.ixdevel.yenibiris.modules.service.models.LookupList;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;
import com.ixdevel.yenibiris.modules.service.models.UserInfo;
import com.ixdevel.yenibiris.modules.service.requests.UserInfoRequest;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;
import com.ixdevel.yenibiris.modules.service.responses.UserInfoResponse;
import com.ixdevel.yenibiris.modules.settings.dialogs.SmsDialog;
import com.ixdevel.yenibiris.modules.settings.requests.UpdateUserInfoRequest;
import com.ixdevel.yenibiris.modules.settings.views.DatePrefixedEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * This class implements all three sub-fragment callback interfaces itself, so each sub-fragment
 * reports to this instance, and the callbacks tell home from mobile and birth from address by
 * comparing fragment references.
 */
public class MembershipExFragment extends BaseFragment implements PhoneFragment.Callback, LocationFragment.Callback, MilitaryFragment.Callback {

    @InjectView(R.id.name)
    PrefixedEditText name;
    @InjectView(R.id.surname)
    PrefixedEditText surname;
    @InjectView(R.id.birth_date)
    DatePrefixedEditText birthDate;
    @InjectView(R.id.marital_status)
    FilterView maritalStatus;
    @InjectView(R.id.gender)
    FilterView gender;
    @InjectView(R.id.birth_place)
    CustomSelectorView birthPlace;
    @InjectView(R.id.military_status)
    CustomSelectorView militaryStatus;
    @InjectView(R.id.home_phone)
    CustomSelectorView homePhone;
    @InjectView(R.id.mobile_phone)
    CustomSelectorView mobilePhone;
    @InjectView(R.id.address)
    CustomSelectorView address;
    LookupController lookupController;
    /**
     * Built from the current user's info in onCreate and edited on this screen; update serialises
     * it, and the post-save check compares its mobile number with the refreshed info.
     */
    UserInfo userInfo;
    PhoneFragment homePhoneFragment, mobilePhoneFragment;
    LocationFragment birthFragment, addressFragment;
    /**
     * Maps a key such as "BirthCity" to a tuple of the full lookup list and a list holding the
     * current selection; the same tuple objects go to the sub-fragments, and getLookupValue,
     * onCreateView, validate and update read selections from them.
     */
    HashMap<String, Tuple<LookupList, ArrayList<LookupValue>>> lookups = new HashMap<>();
    MilitaryFragment militaryFragment;

    @Override
    public String getTitle() {
        return "Üyelik Bilgileri";
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_membership_ex;
    }

    @Override
    public String getName() {
        return "membership";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = new UserInfo(MainActivity.currentUser.userInfo);
        // lookupController must be set before the createLookup calls, and every lookup must be
        // created before the sub-fragments below, which read their tuples from the map.
        lookupController = mActivity.getController("lookupController");
        // The second argument is the slot in lookups and the first picks the lookup list; the last
        // argument passes the stored other-city or other-district text on to specialSearch.
        createLookup("Country", "HomeCountry", userInfo.HomePhoneCountryCode, "");
        createLookup("Country", "MobileCountry", userInfo.MobilePhoneCountryCode, "");
        createLookup("Country", "BirthCountry", userInfo.BirthPlaceCountryID, "");
        createLookup("City", "BirthCity", userInfo.BirthPlaceCityID, userInfo.BirthPlaceOtherCityText);
        createLookup("District", "BirthDistrict", userInfo.BirthPlaceDistrictID, userInfo.BirthPlaceOtherDistrictText);
        createLookup("Country", "AddressCountry", userInfo.AddressCountryID, "");
        createLookup("City", "AddressCity", userInfo.AddressCityID, userInfo.AddressOtherCity);
        createLookup("District", "AddressDistrict", userInfo.AddressDistrictID, userInfo.AddressOtherDistrict);
        createLookup("MilitaryStatus", userInfo.MilitaryStatus);
        createLookup("MaritalStatus", userInfo.MaritalStatus);
        createLookup("Genders", userInfo.Sex);
        // Each sub-fragment gets its title, this as callback, and the tuples just stored; the
        // birth location passes null for the address text plus false, and the address one passes
        // the current address plus true.
        militaryFragment = MilitaryFragment.withTitleAndCallback("Askerlik Durumu", this, userInfo.MilitaryDate, lookups.get("MilitaryStatus"), userInfo.MilitaryDescription);
        birthFragment = LocationFragment.withTitleAndCallback("Doğum Yeri", this, lookups.get("BirthDistrict"), lookups.get("BirthCountry"), lookups.get("BirthCity"), null, false);
        addressFragment = LocationFragment.withTitleAndCallback("Adres", this, lookups.get("AddressDistrict"), lookups.get("AddressCountry"), lookups.get("AddressCity"), userInfo.Address, true);
        mobilePhoneFragment = PhoneFragment.withTitleAndCallback("Cep Telefonu", this, lookups.get("MobileCountry"), userInfo.getMobilePhone());
        homePhoneFragment = PhoneFragment.withTitleAndCallback("Ev Telefonu", this, lookups.get("HomeCountry"), userInfo.getHomePhone());
    }

    /**
     * Resolves the stored value and text to one LookupValue through specialSearch and stores it as
     * the only selected item. Arrays.asList returns a fixed-size list, so it is wrapped in an
     * ArrayList to let the selection list be resized later.
     */
    private void createLookup(String name, String key, int value, String text) {
        LookupList lookupList = lookupController.get(name);
        LookupValue lookup = lookupList.specialSearch(value, text);
        lookups.put(key, new Tuple<>(lookupList, new ArrayList<>(Arrays.asList(lookup))));
    }

    /**
     * Shorthand for lists whose key equals the list name and that carry no free text, as with
     * "Genders".
     */
    private void createLookup(String name, int value) {
        createLookup(name, name, value, "");
    }

    /**
     * Joins the selected country, city and district texts with "/". Each present part is prefixed
     * with a slash and the first character is dropped at the end, so country "A" and district "C"
     * with no city give "/A/C" and then "A/C"; with no selections the result is "".
     */
    private String getAddress(String countryKey, String cityKey, String districtKey) {
        StringBuilder sb = new StringBuilder();
        sb = appendAddress(sb, countryKey);
        sb = appendAddress(sb, cityKey);
        sb = appendAddress(sb, districtKey);
        String str = sb.toString();
        return StringUtils.isNullOrEmpty(str) ? "" : str.substring(1);
    }

    private StringBuilder appendAddress(StringBuilder sb, String key) {
        LookupValue value = getLookupValue(key);
        if (value != null)
            sb.append("/").append(value.getText());
        return sb;
    }

    /**
     * Passes the key's tuple to LookupValue.getLookupValue; several callers check the result for
     * null because a selection may be missing.
     */
    private LookupValue getLookupValue(String key) {
        return LookupValue.getLookupValue(lookups.get(key));
    }

    @Override
    protected void onCreateView() {
        // Each selector row gets its display text and the sub-fragment it is paired with.
        homePhone.setText(userInfo.getHomePhone());
        homePhone.setFragment(homePhoneFragment);
        mobilePhone.setText(userInfo.getMobilePhone());
        mobilePhone.setFragment(mobilePhoneFragment);
        birthPlace.setText(getAddress("BirthCountry", "BirthCity", "BirthDistrict"));
        birthPlace.setFragment(birthFragment);
        address.setText(getAddress("AddressCountry", "AddressCity", "AddressDistrict"));
        address.setFragment(addressFragment);
        // The military row is shown only when the selected gender's Value is 1, matching the
        // Value-1 checks in validate; with no gender selected it is hidden.
        LookupValue value = getLookupValue("Genders");
        if (value != null && value.Value.equals(new Integer(1))) {
            LookupValue status = getLookupValue("MilitaryStatus");
            militaryStatus.setVisibility(View.VISIBLE);
            militaryStatus.setText(status != null ? status.getText() : "");
            militaryStatus.setFragment(militaryFragment);
        } else
            militaryStatus.setVisibility(View.GONE);

        // Both filters get the shared tuples and allow one choice only.
        maritalStatus.setList(lookups.get("MaritalStatus"));
        maritalStatus.setMode(FilterView.MODE_SINGLE);
        gender.setList(lookups.get("Genders"));
        gender.setMode(FilterView.MODE_SINGLE);

        name.setText(userInfo.FirstName);
        surname.setText(userInfo.LastName);
        birthDate.setDate(userInfo.BirthDate);
    }

    /**
     * Checks run in a fixed order and only the first failure is kept, so a single error dialog
     * names one missing field. The military checks apply only when the gender Value is 1, and the
     * military date is read from the fragment because userInfo gets it only in
     * onCompleted(MilitaryFragment). An empty error string means the form is valid.
     */
    private boolean validate() {
        String error = "";
        if (StringUtils.isNullOrEmpty(name.getText()))
            error = "Lütfen bir ad girin";
        else if (StringUtils.isNullOrEmpty(surname.getText()))
            error = "Lütfen bir soyad girin";
        else if (birthDate.getDate() == null)
            error = "Lütfen doğum tarihinizi girin";
        else if (!birthFragment.isValid())
            error = "Lütfen bir doğum yeri girin";
        else if (getLookupValue("MaritalStatus") == null || getLookupValue("MaritalStatus").Value == null)
            error = "Lütfen medeni durumunuzu girin";
        else if (getLookupValue("Genders") == null)
            error = "Lütfen cinsiyetinizi girin";
        else if (getLookupValue("Genders").isValueEqual(1) && !militaryFragment.isStatusValid())
            error = "Lütfen askerlik durumunuzu girin";
        else if (getLookupValue("Genders").isValueEqual(1) && militaryFragment.getDate() == null)
            error = "Lütfen askerlik durumunuzla ilgili tarih alanını doldurunuz";
        else if (getLookupValue("Genders").isValueEqual(1) && !militaryFragment.isValid())
            error = "Lütfen askerlik durumunuzu girin";
        else if (!homePhoneFragment.isValid())
            error = "Lütfen ev telefonunuzu girin";
        else if (!mobilePhoneFragment.isValid())
            error = "Lütfen cep telefonunuzu girin";
        else if (!addressFragment.isValid())
            error = "Lütfen bir adres girin";
        boolean valid = StringUtils.isNullOrEmpty(error);
        if (!valid)
            mDialogController.showError(error);
        return valid;
    }

    /**
     * Nothing is sent unless validate passes, and a failed check has already shown its error.
     */
    @OnClick(R.id.save)
    void onSave() {
        if (validate())
            update();
    }

    // Escapes free text before it is placed in the XML request body
    private static String escapeXml(Object value) {
        // htmlEncode turns characters such as <, >, & and quotes into entities; a null input stays
        // null.
        return value == null ? null : TextUtils.htmlEncode(value.toString());
    }

    /**
     * Builds the request body from userInfo, the view fields and the lookup selections as
     * i:-prefixed elements in alphabetical order of name, then posts it. It runs only after
     * validate and reads the address, birth and phone-country selections directly, so those
     * selections must be present.
     */
    private void update() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("<i:Address>%s</i:Address>", escapeXml(userInfo.Address)));
        LookupValue addressCity = getLookupValue("AddressCity");
        // A city or district from the list is sent as its ID, and one marked external is sent as
        // text in the matching Other element further down, so each place gets exactly one of the
        // two.
        if (!addressCity.isExternal())
            sb.append(String.format("<i:AddressCityID>%d</i:AddressCityID>", addressCity.Value));
        LookupValue addressCountry = getLookupValue("AddressCountry");
        // Country has no external branch and is always sent as an ID.
        sb.append(String.format("<i:AddressCountryID>%d</i:AddressCountryID>", addressCountry.Value));
        LookupValue addressDistrict = getLookupValue("AddressDistrict");
        if (!addressDistrict.isExternal())
            sb.append(String.format("<i:AddressDistrictID>%d</i:AddressDistrictID>", addressDistrict.Value));
        if (addressCity.isExternal())
            sb.append(String.format("<i:AddressOtherCity>%s</i:AddressOtherCity>", escapeXml(addressCity.getText())));
        if (addressDistrict.isExternal())
            sb.append(String.format("<i:AddressOtherDistrict>%s</i:AddressOtherDistrict>", escapeXml(addressDistrict.getText())));
        sb.append(String.format("<i:BirthDate>%s</i:BirthDate>", DateTimeUtils.toNetType(birthDate.getDate())));
        LookupValue birthCity = getLookupValue("BirthCity");
        if (!birthCity.isExternal())
            sb.append(String.format("<i:BirthPlaceCityID>%d</i:BirthPlaceCityID>", birthCity.Value));
        LookupValue birthCountry = getLookupValue("BirthCountry");
        sb.append(String.format("<i:BirthPlaceCountryID>%d</i:BirthPlaceCountryID>", birthCountry.Value));
        LookupValue birthDistrict = getLookupValue("BirthDistrict");
        if (!birthDistrict.isExternal())
            sb.append(String.format("<i:BirthPlaceDistrictID>%d</i:BirthPlaceDistrictID>", birthDistrict.Value));
        if (birthCity.isExternal())
            sb.append(String.format("<i:BirthPlaceOtherCityText>%s</i:BirthPlaceOtherCityText>", escapeXml(birthCity.getText())));
        if (birthDistrict.isExternal())
            sb.append(String.format("<i:BirthPlaceOtherDistrictText>%s</i:BirthPlaceOtherDistrictText>", escapeXml(birthDistrict.getText())));
        sb.append(String.format("<i:Email>%s</i:Email>", escapeXml(userInfo.Email)));
        sb.append(String.format("<i:FirstName>%s</i:FirstName>", escapeXml(name.getText().toString())));
        // The phone parts come from userInfo, which onCompleted(PhoneFragment) updates, and are
        // written unescaped; the country codes come from the phone-country selections.
        sb.append(String.format("<i:HomePhone>%s</i:HomePhone>", userInfo.HomePhone));
        sb.append(String.format("<i:HomePhoneAreaCode>%s</i:HomePhoneAreaCode>", userInfo.HomePhoneAreaCode));
        sb.append(String.format("<i:HomePhoneCountryCode>%s</i:HomePhoneCountryCode>", getLookupValue("HomeCountry").Value));
        sb.append(String.format("<i:LastName>%s</i:LastName>", escapeXml(surname.getText().toString())));
        sb.append(String.format("<i:MaritalStatus>%s</i:MaritalStatus>", LookupUtils.fromMaritalStatus(getLookupValue("MaritalStatus"))));
        // The sex string from LookupUtils fills the Sex element and also decides whether military
        // elements are written: only "Male" adds them, and MilitaryDate is omitted when no date is
        // set.
        String sex = LookupUtils.fromSex(getLookupValue("Genders"));
        if (sex.equals("Male")) {
            if (userInfo.MilitaryDate != null)
                sb.append(String.format("<i:MilitaryDate>%s</i:MilitaryDate>", DateTimeUtils.toNetType(userInfo.MilitaryDate)));
            sb.append(String.format("<i:MilitaryDescription>%s</i:MilitaryDescription>", escapeXml(userInfo.MilitaryDescription)));
            sb.append(String.format("<i:MilitaryStatus>%d</i:MilitaryStatus>", getLookupValue("MilitaryStatus").Value));
        }
        sb.append(String.format("<i:MobilePhone>%s</i:MobilePhone>", userInfo.MobilePhone));
        sb.append(String.format("<i:MobilePhoneAreaCode>%s</i:MobilePhoneAreaCode>", userInfo.MobilePhoneAreaCode));
        sb.append(String.format("<i:MobilePhoneCountryCode>%s</i:MobilePhoneCountryCode>", getLookupValue("MobileCountry").Value));
        sb.append(String.format("<i:Sex>%s</i:Sex>", sex));
        sb.append(String.format("<i:UserID>%d</i:UserID>", userInfo.UserID));
        sb.append(String.format("<i:UserName>%s</i:UserName>", escapeXml(userInfo.UserName)));
        // The first callback checks the save result, and on success a second request reloads the
        // user info before the screen closes.
        mNetworkController.sendRequestWithLoading(new UpdateUserInfoRequest(sb.toString()), new FutureCallback<BooleanResponse>() {
            @Override
            public void onCompleted(Exception e, final BooleanResponse result) {
                // A false Value shows a retry message and leaves the screen open with the edits
                // still in place.
                if (!result.Value)
                    mDialogController.showError("Lütfen daha sonra tekrar deneyin");
                else {
                    mNetworkController.sendRequestWithLoading(new UserInfoRequest(), new FutureCallback<UserInfoResponse>() {
                        @Override
                        public void onCompleted(Exception e, UserInfoResponse infoResult) {
                            // The refreshed info replaces the current user's info before leaving,
                            // so later reads of MainActivity.currentUser see the server's version.
                            MainActivity.currentUser.userInfo = infoResult.Value;
                            mActivity.onBackPressed();
                            // The edited userInfo still holds the submitted mobile number. A
                            // difference from the refreshed number opens the SMS dialog, and the
                            // accepted code reloads the membership, which then holds the new number.
                            if (!userInfo.getMobilePhone().equals(MainActivity.currentUser.userInfo.getMobilePhone())) {
                                SmsDialog smsDialog = new SmsDialog(mActivity);
                                smsDialog.setListener(new SmsDialog.OnSmsListener() {
                                    @Override
                                    public void onSmsValidated() {
                                        // Once the code is accepted, the user info is fetched
                                        // again and stored on the current user; nothing else is
                                        // refreshed here.
                                        mNetworkController.sendRequestWithLoading(new UserInfoRequest(), new FutureCallback<UserInfoResponse>() {
                                            @Override
                                            public void onCompleted(Exception e, UserInfoResponse validatedResult) {
                                                MainActivity.currentUser.userInfo = validatedResult.Value;
                                            }
                                        });
                                    }
                                });
                                smsDialog.show();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Refills a phone fragment from userInfo each time it becomes ready; any fragment other than
     * homePhoneFragment is treated as the mobile one.
     */
    @Override
    public void onReady(PhoneFragment fragment) {
        boolean home = fragment == homePhoneFragment;
        fragment.setPhone(home ? userInfo.getHomePhone() : userInfo.getMobilePhone());
        fragment.setCountry(lookups.get(home ? "HomeCountry" : "MobileCountry"));
    }

    /**
     * Writes the edited number back into userInfo, where update and the post-save mobile
     * comparison read it.
     */
    @Override
    public void onCompleted(PhoneFragment fragment) {
        if (fragment == homePhoneFragment)
            userInfo.setHomePhone(fragment.getPhone());
        else
            userInfo.setMobilePhone(fragment.getPhone());
    }

    /**
     * Gives the birth or address fragment its three shared tuples, chosen by reference comparison
     * with birthFragment; both get setAllowAddress(false), and only the address fragment gets the
     * current address text.
     */
    @Override
    public void onReady(LocationFragment fragment) {
        fragment.setCountry(lookups.get(fragment == birthFragment ? "BirthCountry" : "AddressCountry"));
        fragment.setCity(lookups.get(fragment == birthFragment ? "BirthCity" : "AddressCity"));
        fragment.setDistrict(lookups.get(fragment == birthFragment ? "BirthDistrict" : "AddressDistrict"));
        fragment.setAllowAddress(false);
        if (fragment == addressFragment)
            fragment.setAddress(userInfo.Address);
    }

    /**
     * Only the address text is copied back; country, city and district stay in the shared tuples
     * that update reads.
     */
    @Override
    public void onCompleted(LocationFragment fragment) {
        if (fragment == addressFragment)
            userInfo.Address = fragment.getAddress();
    }

    /**
     * Returns the entries of the list named key that findChilds links to item, for a sub-fragment
     * that asks for the children of a selected item.
     */
    @Override
    public LookupList onLookupRequested(String key, LookupValue item) {
        return lookupController.get(key).findChilds(item);
    }

    /**
     * Restores the status selection, date and description from the shared tuple and userInfo each
     * time the military fragment becomes ready.
     */
    @Override
    public void onReady(MilitaryFragment fragment) {
        fragment.setStatus(lookups.get("MilitaryStatus"));
        fragment.setDate(userInfo.MilitaryDate);
        fragment.setDescription(userInfo.MilitaryDescription);
    }

    /**
     * Copies date and description into userInfo for update; the status is not copied because
     * update reads it from the MilitaryStatus tuple.
     */
    @Override
    public void onCompleted(MilitaryFragment fragment) {
        userInfo.MilitaryDate = fragment.getDate();
        userInfo.MilitaryDescription = fragment.getDescription();
    }
}
