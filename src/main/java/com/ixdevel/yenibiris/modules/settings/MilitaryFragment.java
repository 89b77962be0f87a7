/*
 * Screen for entering a military-service status, a date and a description, opened through
 * withTitleAndCallback with starting values and a Callback. Once the views exist, onCreateView
 * hands the fragment to Callback.onReady, so the opener can fill them through setStatus, setDate
 * and setDescription, and then computes validity. The check toolbar item validates the status and
 * date, calls Callback.onCompleted, where values can be read back through getDate and
 * getDescription, and then leaves with a back press. The lookup tuple is the state that the status
 * view and every validity check share.
 */
package com.ixdevel.yenibiris.modules.settings;

import android.view.Menu;
import android.view.MenuItem;

import butterknife.InjectView;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;
import com.ixdevel.yenibiris.modules.service.models.LookupList;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;
import com.ixdevel.yenibiris.modules.settings.views.DatePrefixedEditText;

import java.util.ArrayList;

import org.intelligentsia.hirondelle.date4j.DateTime;

public class MilitaryFragment extends BaseFragment {
	@InjectView (R.id.status)
	FilterView status;
	@InjectView (R.id.date)
	DatePrefixedEditText date;
	@InjectView (R.id.description)
	PrefixedEditText description;
	
	
	private String descriptionString;
	private String mTitle;
	private Callback callback;
	private boolean isValid;
	private DateTime dateTime;	
	/**
	 * Status choices and their current selection. setStatus replaces it with a new Tuple built
	 * from the caller's one and hands that same instance to the status view, so the view and the
	 * checks here read one object.
	 */
	private Tuple<LookupList , ArrayList<LookupValue>> lookup;
	
	
	/**
	 * Only stores the inputs in fields; no view exists yet, so nothing is shown until the views
	 * are created.
	 */
	public static MilitaryFragment withTitleAndCallback (String title, Callback callback,DateTime dateTime,Tuple<LookupList , ArrayList<LookupValue>> lookup,String description) {
		MilitaryFragment fragment = new MilitaryFragment();
		
		fragment.mTitle = title;
		fragment.callback = callback;
		fragment.dateTime = dateTime;
		fragment.descriptionString = description;
		fragment.lookup = lookup;
		
		return fragment;
	}
	
	
	
	@Override
	public String getTitle () {
		return mTitle;
	}
	
	@Override
	protected Integer getLayoutId () {
		return R.layout.fragment_military;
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
		
		
		// Checks run in order and stop at the first failure, returning false so the screen stays
		// open: first a status with a non-null Name, then any date. Unlike checkValid, a date is
		// demanded here whatever the status value.
		LookupValue lv = LookupValue.getLookupValue(lookup);
		isValid = (lv != null) && (lv.Name != null);
		if (!isValid) {
			mDialogController.showError("Lütfen geçerli bir askerlik durumu girin");
			
			return false;
		} else if (getDate() == null) {
			mDialogController.showError("Tarih alanını doldurunuz");
			
			return false;
		}
		
		// The callback runs before the screen is left, so it can still read the entered values.
		if (callback != null) {
			callback.onCompleted(this);
		}
		
		mActivity.onBackPressed();
		
		return true;
	}
	
	@Override
	protected void onCreateView () {
		// onReady runs before checkValid so that values the callback sets through setStatus or
		// setDate count in the first validity result.
		if (callback != null) {
			callback.onReady(this);
		}
		
		doConstraints();
		checkValid();
	}
	
	/**
	 * Needs the status view to be injected; the view gets the list first and is then switched to
	 * single selection.
	 */
	public void setStatus (Tuple<LookupList , ArrayList<LookupValue>> status) {
		this.lookup = new Tuple<LookupList, ArrayList<LookupValue>>(status);
		this.status.setList(this.lookup);
		this.status.setMode(FilterView.MODE_SINGLE);
	}
	
	/**
	 * Reads the date view when it exists and caches the result. After the views are gone, the last
	 * read value, or the factory value, is returned; a null from the view also overwrites the
	 * cache.
	 */
	public DateTime getDate() {
		if (date != null) {
			dateTime = date.getDate();
		}
		return dateTime;
	}
	
	/**
	 * Writes only to the view; the cached dateTime catches up on the next getDate.
	 */
	public void setDate (DateTime date) {
		this.date.setDate(date);
	}
	
	public String getDescription () {
		return description.getText().toString();
	}
	
	public void setDescription (final String description) {
		this.description.setText(description);
	}
	
	/**
	 * Recomputes before answering, so the result reflects the current status and date.
	 */
	public boolean isValid() {
		checkValid();
		return isValid;
	}
	
	/**
	 * Stricter than checkValid: it needs non-empty display text, not just a non-null Name.
	 */
	public boolean isStatusValid () {
		LookupValue lv = LookupValue.getLookupValue(lookup);
		if ((lv != null) && (lv.getText() != null) && (lv.getText().length() > 0)) {
			return true;
		}
		
		return false;
	}
	
	private void checkValid() {
		LookupValue lv = LookupValue.getLookupValue(lookup);
		// Example: a selected status of value 1 with no date gives false, while value 2 with no
		// date gives true.
		isValid = lv != null && lv.Name != null;
		// statuses with value 2 or 3 need no date
		if (isValid && !lv.isValueEqual(3) && !lv.isValueEqual(2)) {
			isValid = isValid && isValid && (getDate() != null);
		}
	}
	
	
	private void doConstraints () {
		LookupValue.getLookupValue(lookup);
	}
	
	
	/**
	 * Implemented by the opener: onReady when the views can be filled, onCompleted once the user
	 * confirms input that passed the checks.
	 */
	public static interface Callback {
		void onReady (MilitaryFragment fragment);
		
		void onCompleted (MilitaryFragment fragment);
	}
}
