/*
 * Edits the signed-in user's membership profile and sends the changes back as an XML element list.
 * onCreate turns each saved ID from the current UserInfo into a lookup entry: a shared LookupList
 * paired with a one-slot selection list, stored under an alias such as "BirthCity". onCreateView
 * fills the widgets, hands those entries to the FilterViews and runs checkCity, checkDistrict and
 * checkMilitaryStatus to show or hide dependent fields. Picked dates go into lastSelectedValues by
 * view id. onSave runs validate, and update builds the request, sends it, reloads the user info
 * and goes back.
 */
package com.ixdevel.yenibiris.modules.settings;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.controller.LookupController;
import com.ixdevel.yenibiris.modules.logic.mask.NumericMask;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.logic.utils.DateTimeUtils;
import com.ixdevel.yenibiris.modules.logic.utils.LookupUtils;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;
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

import org.intelligentsia.hirondelle.date4j.DateTime;

/**
 * Acts as the OnDateListener of both date fields, so picks and clears land in lastSelectedValues
 * under their view ids.
 */
public class MembershipFragment extends BaseFragment implements DatePrefixedEditText.OnDateListener {
	@InjectView(R.id.name)
	PrefixedEditText name;

	@InjectView(R.id.surname)
	PrefixedEditText surname;

	@InjectView(R.id.birth_date)
	DatePrefixedEditText birthDate;

	@InjectView(R.id.birth_place_country)
	FilterView birthPlaceCountry;

	@InjectView(R.id.birth_place_city)
	FilterView birthPlaceCity;

	@InjectView(R.id.birth_place_district)
	FilterView birthPlaceDistrict;

	@InjectView(R.id.marital_status)
	FilterView maritalStatus;

	@InjectView(R.id.gender)
	FilterView gender;

	@InjectView(R.id.military_status)
	FilterView militaryStatus;

	@InjectView(R.id.military_status_description)
	PrefixedEditText militaryStatusDescription;

	@InjectView(R.id.military_status_date)
	DatePrefixedEditText militaryStatusDate;

	@InjectView(R.id.home_phone_country)
	FilterView homePhoneCountry;

	@InjectView(R.id.home_phone)
	PrefixedEditText homePhone;

	@InjectView(R.id.mobile_phone_country)
	FilterView mobilePhoneCountry;

	@InjectView(R.id.mobile_phone)
	PrefixedEditText mobilePhone;

	@InjectView(R.id.address_country)
	FilterView addressCountry;

	@InjectView(R.id.address_city)
	FilterView addressCity;

	@InjectView(R.id.address_district)
	FilterView addressDistrict;

	@InjectView(R.id.address)
	PrefixedEditText address;

	@Override
	public String getTitle() {
		return "Üyelik Bilgileri";
	}

	@Override
	protected Integer getLayoutId() {
		return R.layout.fragment_membership;
	}

	@Override
	public String getName() {
		return "membership";
	}

	/**
	 * Taken from MainActivity.currentUser in onCreate; update later replaces currentUser.userInfo
	 * but never this field, so it keeps the values from before the edit.
	 */
	private UserInfo userInfo;
	private LookupController lookupController;
	/**
	 * Alias to a Tuple whose key is the LookupList to choose from and whose value is the selection
	 * list, holding one entry or none; the same LookupList can sit under several aliases.
	 */
	private HashMap<String, Tuple<LookupList, ArrayList<LookupValue>>> lookups;
	/**
	 * Last seen parent value per alias; checkCity, checkDistrict and checkMilitaryStatus compare
	 * against it so that child input is cleared only when the parent really changed.
	 */
	private HashMap<String, LookupValue> lastLookupValues;
	/**
	 * View id to DateTime; validate checks only whether a key is present, so removing a key is how
	 * a date counts as unset.
	 */
	private HashMap<Integer, Object> lastSelectedValues;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requires a signed-in user; a null currentUser fails here before any widget is bound.
		userInfo = MainActivity.currentUser.userInfo;
		lastLookupValues = new HashMap<>();
		lastSelectedValues = new HashMap<>();

		lookupController = mActivity.getController("lookupController");

		lookups = new HashMap<>();

		putLookupEntry("MaritalStatus", userInfo.MaritalStatus);

		// Country is loaded under four aliases (birth, address, home phone, mobile phone); each
		// gets its own selection list but reads the same LookupList.
		putLookupEntry("Country", "BirthCountry", userInfo.BirthPlaceCountryID, "");
		// The saved free-text city is passed to specialSearch together with the saved city ID.
		putLookupEntry("City", "BirthCity", userInfo.BirthPlaceCityID, userInfo.BirthPlaceOtherCityText);
		putLookupEntry("District", "BirthDistrict", userInfo.BirthPlaceDistrictID, userInfo.BirthPlaceOtherDistrictText);

		putLookupEntry("Country", "AddressCountry", userInfo.AddressCountryID, "");
		putLookupEntry("City", "AddressCity", userInfo.AddressCityID, userInfo.AddressOtherCity);
		putLookupEntry("District", "AddressDistrict", userInfo.AddressDistrictID, userInfo.AddressOtherDistrict);

		putLookupEntry("MilitaryStatus", userInfo.MilitaryStatus);

		putLookupEntry("Country", "HomeCountry", userInfo.HomePhoneCountryCode, "");
		putLookupEntry("Country", "MobileCountry", userInfo.MobilePhoneCountryCode, "");

		putLookupEntry("Genders", userInfo.Sex);
	}

	private void putLookupEntry(String key, String fakeKey, int initialValue, String notFoundText) {
		LookupList list = lookupController.get(key);
		// If specialSearch returns null, the selection list becomes [null]; getLookupValue then
		// still returns null, so validate treats the field as unset.
		LookupValue value = list.specialSearch(initialValue, notFoundText);

		// Arrays.asList is fixed-size, so it is copied into an ArrayList; otherwise
		// clearLookupValue's clear() would throw UnsupportedOperationException.
		lookups.put(fakeKey, new Tuple<LookupList, ArrayList<LookupValue>>(list,
				new ArrayList<>(Arrays.asList(value))));
		// Seeding the last value with the saved one makes the first checkCity and checkDistrict
		// calls see no change, so the saved child selections survive.
		lastLookupValues.put(fakeKey, value);
	}

	private void putLookupEntry(String key, int initialValue) {
		putLookupEntry(key, key, initialValue, "");
	}

	/**
	 * The view gets the whole tuple, including its selection list, and then the mode; the mode is
	 * set after the list.
	 */
	private void bindLookupEntry(FilterView view, String key, Integer mode) {
		view.setList(lookups.get(key));
		view.setMode(mode);
	}

	private void bindLookupEntry(FilterView view, String key) {
		bindLookupEntry(view, key, FilterView.MODE_SINGLE);
	}

	private LookupValue getLookupValue(String key) {
		Tuple<LookupList, ArrayList<LookupValue>> tuple = lookups.get(key);

		// Returns null for both an empty list and a stored null; a key never put in lookups throws
		// NullPointerException here.
		return tuple.value.size() == 0 ? null : tuple.value.get(0);
	}

	private void clearLookupValue(String key) {
		lookups.get(key).value.clear();
	}

	/**
	 * With no country, the city selection is emptied and its view hidden. With a country that
	 * differs from the last one seen, the city is emptied and the new country recorded. The view
	 * is then bound, which resets its mode to MODE_SINGLE, so the external-only switch for any
	 * country other than "Türkiye" has to come after the bind.
	 */
	private void checkCity(String countryKey, String cityKey, FilterView view) {
		LookupValue country = getLookupValue(countryKey);

		if (country == null) {
			clearLookupValue(cityKey);
			view.setVisibility(View.GONE);
		} else {
			if (!country.isEqual(lastLookupValues.get(countryKey))) {
				clearLookupValue(cityKey);
				lastLookupValues.put(countryKey, country);
			}

			view.setVisibility(View.VISIBLE);
			bindLookupEntry(view, cityKey);

			if (!country.getText().equals("Türkiye")) {
				view.setMode(FilterView.MODE_EXTERNAL_ONLY);
			}
		}
	}

	/**
	 * Works like checkCity one level down. The district tuple's list is replaced with the District
	 * list filtered by the city's Value, so only that city's districts are offered. A city whose
	 * Value is null, such as a typed-in city, switches the view to external-only. Calling
	 * checkCity first matters: an emptied city makes this method empty and hide the district.
	 */
	private void checkDistrict(String cityKey, String districtKey, FilterView view) {
		LookupValue city = getLookupValue(cityKey);

		if (city == null) {
			clearLookupValue(districtKey);
			view.setVisibility(View.GONE);
		} else {
			if (!city.isEqual(lastLookupValues.get(cityKey))) {
				clearLookupValue(districtKey);
				lastLookupValues.put(cityKey, city);
			}

			lookups.get(districtKey).key = lookupController.get("District").filterParentId(city.Value);
			view.setVisibility(View.VISIBLE);
			bindLookupEntry(view, districtKey);

			if (city.Value == null) {
				view.setMode(FilterView.MODE_EXTERNAL_ONLY);
			}
		}
	}

	/**
	 * TextView.setText runs any installed filters, so the filters are added in a posted runnable
	 * after the stored number has been set. Only later edits are capped at 13 characters and
	 * passed through NumericMask.
	 */
	private void bindPhone(final TextView view, String phone) {
		view.setText(phone);

		view.post(new Runnable() {
			@Override
			public void run() {
				view.setFilters(new InputFilter[] {
						new InputFilter.LengthFilter(13),
						new NumericMask()
				});
			}
		});
	}

	/**
	 * The military status, description and date views are shown only when the gender's Value
	 * equals 1. With no status chosen, the description and date are hidden and emptied. Status 3
	 * keeps the description, emptying it only when the status changed, and clears the date. Any
	 * other status shows the date: a changed status clears it, an unchanged one restores
	 * userInfo.MilitaryDate.
	 */
	private void checkMilitaryStatus() {
		boolean isVisible = false;
		LookupValue genderValue = getLookupValue("Genders");
		if (genderValue != null && genderValue.Value.equals(1))
			isVisible = true;

		int visibleValue = isVisible ? View.VISIBLE : View.GONE;
		militaryStatus.setVisibility(visibleValue);
		militaryStatusDescription.setVisibility(visibleValue);
		militaryStatusDate.setVisibility(visibleValue);

		if (isVisible) {
			LookupValue value = getLookupValue("MilitaryStatus");

			if (value == null) {
				militaryStatusDescription.setVisibility(View.GONE);
				militaryStatusDescription.setText("");

				militaryStatusDate.setVisibility(View.GONE);
				militaryStatusDate.setDate(null);
			} else if (value.Value != null && value.isValueEqual(3)) {    // status 3 takes a description instead of a date
				militaryStatusDescription.setVisibility(View.VISIBLE);
				if (!value.isEqual(lastLookupValues.get("MilitaryStatus"))) {
					militaryStatusDescription.setText("");
					lastLookupValues.put("MilitaryStatus", value);
				}

				militaryStatusDate.setVisibility(View.GONE);
				clearDate(militaryStatusDate);
			} else {
				militaryStatusDate.setVisibility(View.VISIBLE);
				if (!value.isEqual(lastLookupValues.get("MilitaryStatus"))) {
					clearDate(militaryStatusDate);
					lastLookupValues.put("MilitaryStatus", value);
				} else {
					setDate(militaryStatusDate, userInfo.MilitaryDate);
				}

				militaryStatusDescription.setVisibility(View.GONE);
				militaryStatusDescription.setText("");
			}
		}
	}

	/**
	 * Only a non-null date is recorded, so a user with no saved date keeps the key absent and
	 * validate asks for it.
	 */
	private void setDate(DatePrefixedEditText editText, DateTime date) {
		editText.setDate(date);

		if (date != null)
			lastSelectedValues.put(editText.getId(), date);
	}

	/**
	 * Clears both the field and its key, so validate and update both treat the date as missing.
	 */
	private void clearDate(DatePrefixedEditText editText) {
		editText.setDate(null);
		lastSelectedValues.remove(editText.getId());
	}

	/**
	 * Order matters: each country is bound before checkCity, and checkCity runs before
	 * checkDistrict, because each step reads the selection left by the one before.
	 */
	@Override
	protected void onCreateView() {
		name.setText(userInfo.FirstName);
		surname.setText(userInfo.LastName);
		setDate(birthDate, userInfo.BirthDate);
		bindLookupEntry(birthPlaceCountry, "BirthCountry");
		checkCity("BirthCountry", "BirthCity", birthPlaceCity);
		checkDistrict("BirthCity", "BirthDistrict", birthPlaceDistrict);
		bindLookupEntry(gender, "Genders");
		bindLookupEntry(maritalStatus, "MaritalStatus");
		bindLookupEntry(militaryStatus, "MilitaryStatus");
		checkMilitaryStatus();
		bindLookupEntry(addressCountry, "AddressCountry");
		checkCity("AddressCountry", "AddressCity", addressCity);
		checkDistrict("AddressCity", "AddressDistrict", addressDistrict);
		address.setText(userInfo.Address);

		birthDate.setListener(this);
		militaryStatusDate.setListener(this);

		bindLookupEntry(homePhoneCountry, "HomeCountry");
		bindPhone(homePhone, userInfo.getHomePhone());
		bindLookupEntry(mobilePhoneCountry, "MobileCountry");
		bindPhone(mobilePhone, userInfo.getMobilePhone());
	}

	/**
	 * Keys by view id, so picks match the R.id.birth_date and R.id.military_status_date keys that
	 * validate and update read.
	 */
	@Override
	public void onDateSelected(View view, DateTime date) {
		lastSelectedValues.put(view.getId(), date);
	}

	@Override
	public void onPresent(View view) {
		((DatePrefixedEditText) view).setPresent();
	}

	/**
	 * Removing the key makes the date count as missing in validate and drops MilitaryDate from
	 * update.
	 */
	@Override
	public void onClear(View view) {
		lastSelectedValues.remove(view.getId());
	}

	/**
	 * Checks run in order and only the first failure is reported. Because a gender of 1 with no
	 * military status is caught by the branch before, the next branch can call isValueEqual on a
	 * non-null status. Each phone must be exactly 13 characters long, matching the LengthFilter in
	 * bindPhone.
	 */
	private boolean validate() {
		String errorMessage = "";

		if (StringUtils.isNullOrEmpty(name.getText())) {
			errorMessage = "Lütfen bir ad girin";
		} else if (StringUtils.isNullOrEmpty(surname.getText())) {
			errorMessage = "Lütfen bir soyad girin";
		} else if (!lastSelectedValues.containsKey(R.id.birth_date)) {
			errorMessage = "Lütfen doğum tarihinizi girin";
		} else if (getLookupValue("BirthCountry") == null || getLookupValue("BirthCity") == null ||
				getLookupValue("BirthDistrict") == null) {
			errorMessage = "Lütfen bir doğum yeri girin";
		} else if (getLookupValue("MaritalStatus") == null) {
			errorMessage = "Lütfen medeni durumunuzu girin";
		} else if (getLookupValue("Genders") == null) {
			errorMessage = "Lütfen cinsiyetinizi girin";
		} else if (getLookupValue("Genders").Value.equals(1) &&
				getLookupValue("MilitaryStatus") == null) {
			errorMessage = "Lütfen askerlik durumunuzu girin";
		} else if (getLookupValue("Genders").Value.equals(1) &&
				!getLookupValue("MilitaryStatus").isValueEqual(3) &&
				!lastSelectedValues.containsKey(R.id.military_status_date)) {
			errorMessage = "Lütfen askerlik durumu için bir tarih girin";
		} else if (getLookupValue("HomeCountry") == null || homePhone.length() != 13) {
			errorMessage = "Lütfen ev telefonunuzu girin";
		} else if (getLookupValue("MobileCountry") == null || mobilePhone.length() != 13) {
			errorMessage = "Lütfen cep telefonunuzu girin";
		} else if (getLookupValue("AddressCountry") == null ||
				getLookupValue("AddressCity") == null || getLookupValue("AddressDistrict") == null) {
			errorMessage = "Lütfen bir adres girin";
		}

		// An empty message means no branch matched, so the form is valid.
		boolean valid = StringUtils.isNullOrEmpty(errorMessage);
		if (!valid) {
			mDialogController.showError(errorMessage);
		}

		return valid;
	}

	@OnClick(R.id.save)
	void onSave() {
		if (validate())
			update();
	}

	// Escapes free text before it is placed inside the request XML
	private static String escapeXml(String text) {
		// TextUtils.htmlEncode replaces <, >, &, ' and " with entities, so typed text cannot break
		// the surrounding elements; null is returned unchanged.
		return text == null ? null : TextUtils.htmlEncode(text);
	}

	/**
	 * Needs validate to have passed: every getLookupValue result used here is dereferenced without
	 * a null check. Elements are appended in alphabetical order of their names, from Address to
	 * UserName; a new element should go in at its alphabetical place. Values written with %d must
	 * be integers, or String.format throws IllegalFormatConversionException.
	 */
	public void update() {
		StringBuilder requestBuilder = new StringBuilder();

		requestBuilder.append(String.format("<i:Address>%s</i:Address>",
				escapeXml(address.getText().toString())));

		LookupValue addressCity = getLookupValue("AddressCity");
		// Each city and district is sent either as an ID element or, when external, as an Other
		// text element, never both; countries are always sent by ID.
		if (!addressCity.isExternal())
			requestBuilder.append(String.format("<i:AddressCityID>%d</i:AddressCityID>",
				addressCity.Value));

		LookupValue addressCountry = getLookupValue("AddressCountry");
		requestBuilder.append(String.format("<i:AddressCountryID>%d</i:AddressCountryID>",
			addressCountry.Value));

		LookupValue addressDistrict = getLookupValue("AddressDistrict");
		if (!addressDistrict.isExternal())
			requestBuilder.append(String.format("<i:AddressDistrictID>%d</i:AddressDistrictID>",
				addressDistrict.Value));

		if (addressCity.isExternal())
			requestBuilder.append(String.format("<i:AddressOtherCity>%s</i:AddressOtherCity>", escapeXml(addressCity.getText())));

		if (addressDistrict.isExternal())
			requestBuilder.append(String.format("<i:AddressOtherDistrict>%s</i:AddressOtherDistrict>", escapeXml(addressDistrict.getText())));

		// validate made sure the birth date key is present, so this cast does not receive null.
		requestBuilder.append(String.format("<i:BirthDate>%s</i:BirthDate>",
				DateTimeUtils.toNetType(
						(DateTime)lastSelectedValues.get(R.id.birth_date))));

		LookupValue birthCity = getLookupValue("BirthCity");
		if (!birthCity.isExternal())
			requestBuilder.append(String.format("<i:BirthPlaceCityID>%d</i:BirthPlaceCityID>",
				birthCity.Value));

		LookupValue birthCountry = getLookupValue("BirthCountry");
		requestBuilder.append(String.format("<i:BirthPlaceCountryID>%d</i:BirthPlaceCountryID>",
			birthCountry.Value));

		LookupValue birthDistrict = getLookupValue("BirthDistrict");
		if (!birthDistrict.isExternal())
			requestBuilder.append(String.format("<i:BirthPlaceDistrictID>%d</i:BirthPlaceDistrictID>",
				birthDistrict.Value));

		if (birthCity.isExternal())
			requestBuilder.append(String.format("<i:BirthPlaceOtherCityText>%s</i:BirthPlaceOtherCityText>",
					escapeXml(birthCity.getText())));

		if (birthDistrict.isExternal())
			requestBuilder.append(String.format("<i:BirthPlaceOtherDistrictText>%s</i:BirthPlaceOtherDistrictText>",
					escapeXml(birthDistrict.getText())));

		requestBuilder.append(String.format("<i:Email>%s</i:Email>",
				escapeXml(userInfo.Email)));

		requestBuilder.append(String.format("<i:FirstName>%s</i:FirstName>",
				escapeXml(name.getText().toString())));

		// The first three characters become the area code and the rest, with spaces removed, the
		// number: for "532 123 45 67" that gives area code "532" and number "1234567".
		String homeP = homePhone.getText().toString();
		requestBuilder.append(String.format("<i:HomePhone>%s</i:HomePhone>",
				homeP.substring(3).replaceAll(" ", "")));
		requestBuilder.append(String.format("<i:HomePhoneAreaCode>%s</i:HomePhoneAreaCode>",
				homeP.substring(0, 3)));
		requestBuilder.append(String.format("<i:HomePhoneCountryCode>%s</i:HomePhoneCountryCode>",
			getLookupValue("HomeCountry").Value));

		requestBuilder.append(String.format("<i:LastName>%s</i:LastName>",
				escapeXml(surname.getText().toString())));

		requestBuilder.append(String.format("<i:MaritalStatus>%s</i:MaritalStatus>",
			LookupUtils.fromMaritalStatus(getLookupValue("MaritalStatus"))));

		// The three military elements are written only when fromSex gives "Male", and MilitaryDate
		// only when a date key exists; status 3 has cleared that key.
		String sex = LookupUtils.fromSex(getLookupValue("Genders"));
		if (sex.equals("Male")) {
			if (lastSelectedValues.containsKey(R.id.military_status_date))
				requestBuilder.append(
						String.format("<i:MilitaryDate>%s</i:MilitaryDate>",
							DateTimeUtils.toNetType(
								(DateTime) lastSelectedValues.get(R.id.military_status_date))));

			requestBuilder.append(String.format("<i:MilitaryDescription>%s</i:MilitaryDescription>",
					escapeXml(militaryStatusDescription.getText().toString())));

			requestBuilder.append(String.format("<i:MilitaryStatus>%d</i:MilitaryStatus>",
					getLookupValue("MilitaryStatus").Value));
		}

		// Declared final because the nested callback compares it with the old mobile phone after
		// the reload.
		final String mobileP = mobilePhone.getText().toString();
		requestBuilder.append(String.format("<i:MobilePhone>%s</i:MobilePhone>",
			mobileP.substring(3).replaceAll(" ", "")));
		requestBuilder.append(String.format("<i:MobilePhoneAreaCode>%s</i:MobilePhoneAreaCode>",
			mobileP.substring(0, 3)));
		requestBuilder.append(String.format("<i:MobilePhoneCountryCode>%s</i:MobilePhoneCountryCode>",
			getLookupValue("MobileCountry").Value));

		requestBuilder.append(String.format("<i:Sex>%s</i:Sex>", sex));

		requestBuilder.append(String.format("<i:UserID>%d</i:UserID>", userInfo.UserID));
		requestBuilder.append(String.format("<i:UserName>%s</i:UserName>", escapeXml(userInfo.UserName)));

		// A false result shows a retry message. Otherwise the user info is fetched again and
		// stored in currentUser, and the screen goes back. Because userInfo still holds the
		// pre-edit object, the comparison shows the SMS dialog only when the typed mobile text
		// differs from the old formatted number.
		mNetworkController.sendRequestWithLoading(new UpdateUserInfoRequest(requestBuilder.toString()),
				new FutureCallback<BooleanResponse>() {
					@Override
					public void onCompleted(Exception e, BooleanResponse result) {
						if (!result.Value) {
							mDialogController.showError("Lütfen daha sonra tekrar deneyin");
						} else {
							mNetworkController.sendRequestWithLoading(new UserInfoRequest(),
									new FutureCallback<UserInfoResponse>() {
										@Override
										public void onCompleted(Exception e,
																UserInfoResponse result) {
											MainActivity.currentUser.userInfo = result.Value;
											mActivity.onBackPressed();
											if (!mobileP.equals(userInfo.getMobilePhone())) {
												(new SmsDialog(mActivity)).show();
											}
										}
									});
						}
					}
				});
	}
}
