/*
 * Screen for choosing a country and entering a phone number, opened through withTitleAndCallback
 * with a title, Callback, country lookup and starting phone text. onCreateView sets single
 * selection and calls Callback.onReady so the opener can fill the views through setCountry and
 * setPhone. It then limits the phone field to 13 numeric-filtered characters and computes
 * validity. The check toolbar item needs exactly one selected country with non-empty text and a
 * 13-character phone; it then calls onCompleted and leaves with a back press.
 */
package com.ixdevel.yenibiris.modules.settings;

import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.InjectView;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.logic.mask.NumericMask;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;
import com.ixdevel.yenibiris.modules.service.models.LookupList;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

import java.util.ArrayList;

public class PhoneFragment extends BaseFragment {
	@InjectView (R.id.country)
	FilterView country;
	
	@InjectView (R.id.phone)
	PrefixedEditText phone;
	
	private String mTitle;
	private Callback callback;
	private boolean isValid;
	/**
	 * Last phone text read from the view, starting as the factory value; checkValid falls back on
	 * it when the view is gone.
	 */
	private String phoneText;
	private Tuple<LookupList , ArrayList<LookupValue>> lookup;
	
	public static PhoneFragment withTitleAndCallback (String title, Callback callback,Tuple<LookupList , ArrayList<LookupValue>> lookup, String phone) {
		PhoneFragment fragment = new PhoneFragment();
		
		fragment.mTitle = title;
		fragment.callback = callback;
		fragment.lookup = lookup;
		fragment.phoneText = phone;
		
		return fragment;
	}
	
	@Override
	public String getTitle () {
		return mTitle;
	}
	
	@Override
	protected Integer getLayoutId () {
		return R.layout.fragment_phone;
	}
	
	@Override
	public String getName () {
		return "phone";
	}
	
	@Override
	public Integer getMenuId () {
		return R.menu.menu_selector;
	}
	
	@Override
	public void onMenuInflated (Menu menu) {
		super.onMenuInflated(menu);
		
		menu.findItem(R.id.okay).setIcon(new IconDrawable(mActivity, Iconify.IconValue.fa_check)
				                                 .actionBarSize()
				                                 .colorRes(R.color.blue_toolbar));
	}
	
	@Override
	public boolean onMenuItemClick (MenuItem menuItem) {
		// Country checks come first, and each failure returns false so the screen stays open:
		// there must be exactly one selected value, and its text must be non-empty.
		if (lookup.value.size() != 1) {
			mDialogController.showError("Lütfen ülke seçiniz");
			
			return false;
		} else if (lookup.value.get(0).getText().length() == 0) {
			mDialogController.showError("Lütfen ülke seçiniz");
			
			return false;
		}
		
		// The phone is re-read only after the country checks pass; an invalid phone also ends in
		// the final return false.
		checkValid();
		if (!isValid) {
			mDialogController.showError("Lütfen geçerli bir telefon girin");
		} else {
			if (callback != null) {
				callback.onCompleted(this);
			}
			
			mActivity.onBackPressed();
			
			return true;
		}
		
		return false;
	}
	
	@Override
	protected void onCreateView () {
		country.setMode(FilterView.MODE_SINGLE);
		
		
		if (callback != null) {
			callback.onReady(this);
		}


		// 13 is the same length checkValid requires, so a valid number fills the field exactly;
		// the filters apply in array order, length first and then NumericMask.
		phone.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13), new NumericMask() });
		checkValid();
	}
	
	public void setCountry (Tuple<LookupList , ArrayList<LookupValue>> country) {
		// The view gets a new Tuple wrapping the caller's, and that same instance is what the
		// checks read.
		this.lookup = new Tuple<LookupList, ArrayList<LookupValue>>(country);
		this.country.setList(this.lookup);
	}
	
	public String getPhone () {
		return phone.getText().toString();
	}
	
	public void setPhone (final String phone) {
		this.phone.setText(phone);
	}
	
	public boolean isValid () {
		checkValid();
		return isValid;
	}
	
	private void checkValid () {
		if (phone != null) {
			phoneText = phone.getText().toString();
		}
		// Needs lookup to be set. Example: one selected country and 13 characters gives true; 12
		// characters or two selected countries gives false.
		isValid = lookup.value.size() == 1 && phoneText.length() == 13;
	}
	
	
	public static interface Callback {
		void onReady (PhoneFragment fragment);
		
		void onCompleted (PhoneFragment fragment);
	}
}
