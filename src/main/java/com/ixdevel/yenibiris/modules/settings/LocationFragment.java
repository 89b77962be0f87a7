/*
 * Screen for picking a country, city and district from lookup lists, plus an optional free-text
 * address. The caller supplies the three lookups and a Callback through the factory. On view
 * creation the fragment lets the callback adjust things, then enforces the country to city to
 * district chain and asks the callback for the child lists that match each selected parent. The
 * checkmark menu item validates the selection and then reports back through onCompleted. Türkiye
 * requires exactly one chosen value at every level; other countries need only a country.
 */
package com.ixdevel.yenibiris.modules.settings;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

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

import java.util.ArrayList;

public class LocationFragment extends BaseFragment {
    @InjectView(R.id.country)
    FilterView country;
    @InjectView(R.id.city)
    FilterView city;
    @InjectView(R.id.district)
    FilterView district;
    @InjectView(R.id.address)
    PrefixedEditText address;
    private String adressText;
    private boolean isAllowAddress;
    private boolean isValid;
    private Callback callback;
    /**
     * All three lookups must be set, with non-null value lists, before onCreateView, because
     * checkValid and doConstraints read them without null checks.
     */
    private Tuple<LookupList, ArrayList<LookupValue>> countryLookup;
    private Tuple<LookupList, ArrayList<LookupValue>> cityLookup;
    private Tuple<LookupList, ArrayList<LookupValue>> districtLookup;
    private String mTitle;

    /**
     * The lookup parameters arrive in district, country, city order, not in the order the fields
     * are declared.
     */
    public static LocationFragment withTitleAndCallback(String title, Callback callback,
                                   Tuple<LookupList, ArrayList<LookupValue>> districtLookup,
                                   Tuple<LookupList, ArrayList<LookupValue>> countryLookup,
                                   Tuple<LookupList, ArrayList<LookupValue>> cityLookup,
                                   String adressText,
                                   boolean isAllowAddress) {
        LocationFragment fragment = new LocationFragment();
        fragment.mTitle = title;
        fragment.callback = callback;
        fragment.cityLookup = cityLookup;
        fragment.districtLookup = districtLookup;
        fragment.countryLookup = countryLookup;
        fragment.adressText = adressText;
        fragment.isAllowAddress = isAllowAddress;

        return fragment;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_location;
    }

    @Override
    public String getName() {
        return "phone";
    }

    @Override
    public Integer getMenuId() {
        return R.menu.menu_selector;
    }

    @Override
    public void onMenuInflated(Menu menu) {
        super.onMenuInflated(menu);

        menu.findItem(R.id.okay).setIcon(new IconDrawable(mActivity, Iconify.IconValue.fa_check).
                actionBarSize().colorRes(R.color.blue_toolbar));
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        checkValid();

        // An invalid selection shows an error and returns false, leaving the screen open; a valid
        // one notifies the callback and then leaves.
        if (!isValid) mDialogController.showError("Lütfen geçerli bir adres girin");
        else {
            if (callback != null) {
                callback.onCompleted(this);
            }

            mActivity.onBackPressed();

            return true;
        }

        return false;
    }

    @Override
    protected void onCreateView() {
        // The factory's address text and flag come first; onReady runs before doConstraints, so
        // the callback can override them and swap in lookups through the setters before they are
        // checked.
        setAllowAddress(isAllowAddress);
        address.setText(adressText);
        if (callback != null) {
            callback.onReady(this);
        }

        doConstraints();
        checkValid();
    }

    public void setCountry(Tuple<LookupList, ArrayList<LookupValue>> lookup) {
        // Field and view end up holding the same new Tuple, so later clears in checkParent change
        // what the view shows.
        country.setList(countryLookup = new Tuple<LookupList, ArrayList<LookupValue>>(lookup));
    }

    public void setCity(Tuple<LookupList, ArrayList<LookupValue>> lookup) {
        city.setList(cityLookup = new Tuple<LookupList, ArrayList<LookupValue>>(lookup));
    }

    public void setDistrict(Tuple<LookupList, ArrayList<LookupValue>> lookup) {
        district.setList(districtLookup = new Tuple<LookupList, ArrayList<LookupValue>>(lookup));
    }

    public String getAddress() {
        return address.getText().toString();
    }

    public void setAddress(String text) {
        // Setting an address text always makes the address field visible.
        setAllowAddress(true);
        address.setText(text);
    }

    public boolean isAllowAddress() {
        // Once the view exists, visibility is the source of truth and is cached into the field;
        // before that, the factory flag is returned.
        if (address != null) isAllowAddress = address.getVisibility() == View.VISIBLE;
        return isAllowAddress;
    }

    public void setAllowAddress(boolean allow) {
        address.setVisibility(allow ? View.VISIBLE : View.GONE);
    }

    public boolean isValid() {
        checkValid();
        return isValid;
    }

    /**
     * Example: Türkiye with a city but an empty district gives false; any other country with a
     * non-null Value is valid even with no city or district. The address text is not part of the
     * check.
     */
    private void checkValid() {
        if (countryLookup.value.size() == 0 || countryLookup.value.get(0).Value == null) {
            isValid = false;
        } else {
            isValid = true;

            // Türkiye needs exactly one non-null value at each of the three levels.
            if ("Türkiye".equals(countryLookup.value.get(0).Name)) {
                isValid = countryLookup.value.size() == 1 && countryLookup.value.get(0).Value != null &&
                        cityLookup.value.size() == 1 && cityLookup.value.get(0).Value != null &&
                        districtLookup.value.size() == 1 && districtLookup.value.get(0).Value != null;
            }

            if (isAllowAddress() && address != null) {
                // Saves the current address so the field keeps the latest text after a valid
                // check.
                adressText = address.getText().toString();
            }
        }
    }

    private void doConstraints() {
        country.setMode(FilterView.MODE_SINGLE);
        LookupValue countryValue = LookupValue.getLookupValue(countryLookup);

        // Outside Türkiye, city and district switch to external-only mode; with no country, or for
        // Türkiye, they stay single-choice.
        int selectorMode = countryValue != null && countryValue.Name != null &&
                !countryValue.Name.equals("Türkiye") ?
                FilterView.MODE_EXTERNAL_ONLY : FilterView.MODE_SINGLE;

        city.setMode(selectorMode);
        district.setMode(selectorMode);

        // Country to city runs before city to district, so a city cleared here is already empty
        // when the district is checked.
        checkParent(countryLookup, cityLookup, city);
        checkParent(cityLookup, districtLookup, district);

        checkChild(LookupValue.getLookupValue(countryLookup), cityLookup);
        checkChild(LookupValue.getLookupValue(cityLookup), districtLookup);
    }

    /**
     * Empties the child selection when there is no parent, or when the parent is null-named,
     * Türkiye, or the child has a Value, and the parent does not claim the child. Outside Türkiye,
     * a child with a null Value is kept even if it is not linked to the parent.
     */
    private void checkParent(Tuple<LookupList, ArrayList<LookupValue>> parentLookup,
                             Tuple<LookupList, ArrayList<LookupValue>> childLookup, FilterView view) {
        LookupValue child = LookupValue.getLookupValue(childLookup);

        if (child != null) {
            LookupValue parent = LookupValue.getLookupValue(parentLookup);

            // Clear the child selection when it no longer belongs to the selected parent
            if (parent == null ||
                    (parent.Name == null || parent.Name.equals("Türkiye") || child.Value != null) &&
                    !parent.isParentOf(child)) {
                childLookup.value.clear();
                view.setList(childLookup);
            }
        }
    }

    /**
     * Swaps the lookup's list for the one the callback returns for the same key and parent; with
     * no parent or no callback, the list is left as it is.
     */
    private void checkChild(LookupValue parent, Tuple<LookupList, ArrayList<LookupValue>> lookup) {
        if (parent != null && callback != null) {
            lookup.key = callback.onLookupRequested(lookup.key.Key, parent);
        }
    }

    /**
     * onReady runs during onCreateView before the constraints, onLookupRequested runs from
     * checkChild, and onCompleted runs on a valid confirm before the back press.
     */
    public interface Callback {
        void onReady(LocationFragment fragment);
        LookupList onLookupRequested(String key, LookupValue parentValue);
        void onCompleted(LocationFragment fragment);
    }
}
