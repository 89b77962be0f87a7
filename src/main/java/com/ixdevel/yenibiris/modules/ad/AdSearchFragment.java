/*
 * Shows the detailed job-search form: a keyword box and six lookup-backed pickers whose selections
 * become a list of BaseFilter objects. Each picker is backed by a Tuple in mFilterValues that
 * pairs the full LookupList from the lookup controller with the list of selected LookupValues.
 * setList receives that tuple itself, and onSearch reads the selections back from the same tuple.
 * onCreateView builds the tuples once, prefills selections from a passed request or its saved
 * alarm, then hands the tuples to the views. Depending on mTitle, onSearch opens the alarm save
 * screen, opens a new results list, or edits the passed request in place and goes back.
 */
package com.ixdevel.yenibiris.modules.ad;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tagmanager.DataLayer;
import com.insider.android.insider.Insider;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFilter;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.ad.filters.ExperienceFilter;
import com.ixdevel.yenibiris.modules.ad.filters.IntFilter;
import com.ixdevel.yenibiris.modules.ad.filters.JobCategoryFilter;
import com.ixdevel.yenibiris.modules.ad.filters.KeywordFilter;
import com.ixdevel.yenibiris.modules.ad.filters.LocationFilter;
import com.ixdevel.yenibiris.modules.ad.filters.OrganizationalLevelFilter;
import com.ixdevel.yenibiris.modules.ad.filters.SectorFilter;
import com.ixdevel.yenibiris.modules.ad.filters.WorkingTypeFilter;
import com.ixdevel.yenibiris.modules.ad.models.AdFilter;
import com.ixdevel.yenibiris.modules.ad.requests.AdSearchRequest;
import com.ixdevel.yenibiris.modules.ad.requests.SavedAdRequest;
import com.ixdevel.yenibiris.modules.ad.responses.SavedAdResponse;
import com.ixdevel.yenibiris.modules.controller.LookupController;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.logic.interfaces.Iconable;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.service.models.LookupList;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdSearchFragment extends BaseFragment implements Iconable {

    /**
     * Two icons for getIcon: index 0 when unselected, index 1 when selected. Only withIcons and
     * withTitleAndIcons set them.
     */
    private IconDrawable[] mIcons;
    /**
     * Keys are the six lookup names used throughout. The map is an instance field that is filled
     * only while empty, so selections persist when the fragment's view is rebuilt.
     */
    private HashMap<String, Tuple<LookupList, ArrayList<LookupValue>>> mFilterValues = new HashMap<String, Tuple<LookupList, ArrayList<LookupValue>>>();
    /**
     * Acts as the mode switch: onCreateView, onSearch and onMenuItemClick compare it against fixed
     * strings to choose the button text, the colour and what a search does.
     */
    private String mTitle = "Arama";
    private LookupController mLookupController;
    /**
     * Request given through withRequest. When it is non-null, onSearch changes its filters in
     * place instead of opening a new list.
     */
    private AdSearchRequest mRequest;
    /**
     * Filters copied into the form from mRequest. They let onSearch remove exactly those filters
     * before adding the new selection, and a non-empty list also marks the prefill as done.
     */
    private ArrayList<BaseFilter> mOldFilters = new ArrayList<BaseFilter>();

    @InjectView(R.id.keyword) TextView keyword;
    @InjectView(R.id.state) FilterView state;
    @InjectView(R.id.industry) FilterView industry;
    @InjectView(R.id.sector) FilterView sector;
    @InjectView(R.id.organization_level) FilterView organizationLevel;
    @InjectView(R.id.experience) FilterView experience;
    @InjectView(R.id.work_type) FilterView workType;
    @InjectView(R.id.search) TextView search;

    /**
     * withTitleAndIcons builds on withIcons and withTitleAndRequest builds on withRequest, then
     * each overwrites mTitle. A fragment given no title keeps "Arama".
     */
    public static AdSearchFragment withIcons(IconDrawable[] icons){
        AdSearchFragment fragment = new AdSearchFragment();
        fragment.mIcons = icons;
        return fragment;
    }

    public static AdSearchFragment withTitleAndIcons(String title, IconDrawable[] icons){
        AdSearchFragment fragment = withIcons(icons);
        fragment.mTitle = title;
        return fragment;
    }

    public static AdSearchFragment withRequest(AdSearchRequest request){
        AdSearchFragment fragment = new AdSearchFragment();
        fragment.mRequest = request;
        return fragment;
    }

    public static AdSearchFragment withTitleAndRequest(String title, AdSearchRequest request){
        AdSearchFragment fragment = withRequest(request);
        fragment.mTitle = title;
        return fragment;
    }

    public static AdSearchFragment withTitle(String title) {
        AdSearchFragment fragment = new AdSearchFragment();
        fragment.mTitle = title;
        return fragment;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_ad_search;
    }

    @Override
    public String getName() {
        return "adSearch";
    }

    @Override
    public Drawable getIcon(Boolean isSelected) {
        // Index 1 when selected and 0 otherwise, so mIcons needs at least two entries.
        return mIcons[isSelected ? 1 : 0];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate because loadFilter, called from onCreateView, reads lookups from it.
        mLookupController = mActivity.getController("lookupController");
    }

    @Override
    protected void onCreateView() {
        // Tuples are built only on the first view creation. Later recreations keep the existing
        // tuples and so keep their selections.
        if (mFilterValues.size() == 0) {
            loadFilter("AdvertisementCity");
            loadFilter("Sector");
            loadFilter("JobCategory");
            loadFilter("OrganizationalLevel");
            loadFilter("Experience");
            loadFilter("WorkingType");
        }

        if (mRequest != null && mOldFilters.size() == 0){
            // Each request filter is mapped by its type to a lookup key. A keyword filter fills
            // the text box instead, and filters of any other type set no key and are skipped.
            for (BaseFilter filter : mRequest.filters) {
                String key = "";
                if (filter instanceof LocationFilter){
                    key = "AdvertisementCity";
                } else if (filter instanceof SectorFilter){
                    key = "Sector";
                } else if (filter instanceof JobCategoryFilter){
                    key = "JobCategory";
                } else if (filter instanceof OrganizationalLevelFilter){
                    key = "OrganizationalLevel";
                } else if (filter instanceof ExperienceFilter){
                    key = "Experience";
                } else if (filter instanceof WorkingTypeFilter){
                    key = "WorkingType";
                } else if (filter instanceof KeywordFilter){
                    keyword.setText(filter.getValue());
                    mOldFilters.add(filter);
                }

                // The selection is replaced, not appended to: each integer id in the IntFilter is
                // resolved by the lookup list's search. For example, ids [3, 7] become two
                // LookupValues in value.value. The cast requires every keyed filter type to be an
                // IntFilter.
                if (!key.isEmpty()){
                    Tuple<LookupList, ArrayList<LookupValue>> value = mFilterValues.get(key);
                    value.value = new ArrayList<LookupValue>();
                    for (Integer v : ((IntFilter)filter).value) {
                        value.value.add(value.key.search(v));
                    }
                    mOldFilters.add(filter);
                }
            }
        }

        // Saved filters are applied only when mRequest.filters prefilled nothing, and once, like
        // the block above, so a selection made since is kept.
        if (mRequest != null && mRequest.saved != null && mRequest.saved.FilterList != null && mOldFilters.size() == 0){
            for (AdFilter adFilter : mRequest.saved.FilterList) {
                // Saved alarm filters are first converted by toBaseFilter and then mapped exactly
                // as in the block above.
                BaseFilter filter = adFilter.toBaseFilter();
                String key = "";
                if (filter instanceof LocationFilter){
                    key = "AdvertisementCity";
                } else if (filter instanceof SectorFilter){
                    key = "Sector";
                } else if (filter instanceof JobCategoryFilter){
                    key = "JobCategory";
                } else if (filter instanceof OrganizationalLevelFilter){
                    key = "OrganizationalLevel";
                } else if (filter instanceof ExperienceFilter){
                    key = "Experience";
                } else if (filter instanceof WorkingTypeFilter){
                    key = "WorkingType";
                } else if (filter instanceof KeywordFilter){
                    keyword.setText(filter.getValue());
                    mOldFilters.add(filter);
                }

                if (!key.isEmpty()){
                    Tuple<LookupList, ArrayList<LookupValue>> value = mFilterValues.get(key);
                    value.value = new ArrayList<LookupValue>();
                    for (Integer v : ((IntFilter)filter).value) {
                        value.value.add(value.key.search(v));
                    }
                    mOldFilters.add(filter);
                }
            }
        }

        // Runs after the prefill, so the views receive tuples whose value lists already hold the
        // prefilled selections.
        loadFilters();

        // "Filtrele" gives "Filtreyi Uygula" and "İş Bul" keeps "İş Bul". Any other title,
        // including the default "Arama" and "Yeni İş Alarmı", gives "Kaydet". Only "İş Bul" gets
        // the orange background.
        search.setText(mTitle.equals("Filtrele") ? "Filtreyi Uygula" : mTitle.equals("İş Bul") ? "İş Bul" : "Kaydet");
        search.setBackgroundResource(mTitle.equals("İş Bul") ? R.color.orange : R.color.green);

        if (mTitle.equals("İş Bul")) {
            // Screen tracking fires only in "İş Bul" mode and reads the current user's id, so
            // MainActivity.currentUser must be set.
            TagController.pushEvent("openScreen", DataLayer.mapOf(
                    "screenName", "Arama - İş Bul",
                    "cd_userId", MainActivity.currentUser.userInfo.UserID
            ));
        }
    }

    /**
     * Puts a fresh tuple with an empty selection under key, replacing any earlier one, so calling
     * it again drops that key's selection.
     */
    private void loadFilter(String key){
        mFilterValues.put(key, new Tuple<LookupList, ArrayList<LookupValue>>(mLookupController.get(key), new ArrayList<LookupValue>()));
    }

    /**
     * The view ids and lookup keys do not pair by name: industry shows Sector and sector shows
     * JobCategory.
     */
    private void loadFilters(){
        state.setList(mFilterValues.get("AdvertisementCity"));
        industry.setList(mFilterValues.get("Sector"));
        sector.setList(mFilterValues.get("JobCategory"));
        organizationLevel.setList(mFilterValues.get("OrganizationalLevel"));
        experience.setList(mFilterValues.get("Experience"));
        workType.setList(mFilterValues.get("WorkingType"));
    }

    /**
     * ArrayList.clone gives a shallow copy, so later edits to the tuple's list do not change the
     * returned list. A key that was never loaded fails with a NullPointerException.
     */
    private List<LookupValue> getFilterSelectedValues(String key){
        return (ArrayList<LookupValue>)mFilterValues.get(key).value.clone();
    }

    @OnClick(R.id.search)
    void onSearch() {
        // In "Yeni İş Alarmı" mode an empty filter list is refused with an error dialog. Otherwise
        // the filters go to AdSaveFragment inside a new request.
        if (mTitle.equals("Yeni İş Alarmı")) {
            ArrayList<BaseFilter> filters = new ArrayList<BaseFilter>();

            loadFilter(filters, keyword.getText().toString());

            if (filters.size() == 0) {
                mDialogController.showError("Seçili filtreniz bulunmamaktadır");
            } else {
                mFragmentController.changeFragment(AdSaveFragment.withRequest(getRequest(filters)));
            }
        } else {
            ArrayList<BaseFilter> filters = new ArrayList<BaseFilter>();

            String q = keyword.getText().toString();
            loadFilter(filters, q);

            // With no request, this is a fresh search: a new request marked detailedSearch opens a
            // results list titled "Detaylı Arama", with the untrimmed keyword text as its
            // description.
            if (mRequest == null) {
                AdSearchRequest req = getRequest(filters);
                req.detailedSearch = true;

                mFragmentController.changeFragment(AdListFragment.withTitleAndDescriptionAndRequest(
                        "Detaylı Arama",
                        q,
                        req
                ));

                Insider.tagEvent("AdSearch", mActivity);
            } else {
                // List.remove matches by equals, so only the filters prefilled earlier are
                // removed. Filters of kinds the form does not handle stay in mRequest.filters, and
                // the current selection is then appended.
                for (BaseFilter filter : mOldFilters) {
                    mRequest.filters.remove(filter);
                }

                for (BaseFilter filter : filters) {
                    mRequest.filters.add(filter);
                }

                // A request opened from a saved alarm also sends the updated alarm to the server.
                // The callback does nothing, and the screen goes back without waiting for it.
                if (mRequest.saved != null) {
                    mNetworkController.sendRequest(new SavedAdRequest(mRequest), new FutureCallback<SavedAdResponse>() {
                        @Override
                        public void onCompleted(Exception e, SavedAdResponse result) {

                        }
                    });
                }

                // refresh is set on the shared request object before returning to the previous
                // screen.
                mRequest.refresh = true;
                mActivity.onBackPressed();
            }
        }
    }

    public Integer getMenuId(){
        return R.menu.menu_ad_search;
    }

    public void onMenuInflated(Menu menu){
        super.onMenuInflated(menu);

        // Both icons use the toolbar colour at action bar size. The alarms item is given an icon
        // but hidden.
        menu.findItem(R.id.trash).setIcon(
                new IconDrawable(mActivity, Iconify.IconValue.fa_trash)
                        .colorRes(R.color.blue_toolbar)
                        .actionBarSize()
        );

        menu.findItem(R.id.alarms).setIcon(
                new IconDrawable(mActivity, Iconify.IconValue.fa_bell)
                        .colorRes(R.color.blue_toolbar)
                        .actionBarSize()
        ).setVisible(false);
    }

    public boolean onMenuItemClick(MenuItem menuItem){
        switch (menuItem.getItemId()) {
            case R.id.trash:
                // The confirmation wording depends on alarm mode. On confirm, the keyword and
                // every tuple's selection list are emptied in place, and loadFilters hands the
                // tuples to the views again.
                mDialogController.showClearSearch(mTitle.equals("Yeni İş Alarmı"), new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        keyword.setText("");

                        for (Tuple<LookupList, ArrayList<LookupValue>> filter : mFilterValues.values()) {
                            filter.value.clear();
                        }

                        loadFilters();
                    }
                });

                return super.onMenuItemClick(menuItem);
            // Any other item, which includes the hidden alarms item, builds the filter list the
            // same way and opens AdSaveFragment with it.
            default:
                ArrayList<BaseFilter> filters = new ArrayList<BaseFilter>();
                loadFilter(filters, keyword.getText().toString());
                mFragmentController.changeFragment(AdSaveFragment.withRequest(getRequest(filters)));
                return super.onMenuItemClick(menuItem);
        }
    }

    /**
     * Builds filters in a fixed order: the keyword comes first if its trimmed text is non-empty.
     * For example, "  java " becomes KeywordFilter("java") while "   " adds nothing. Then each
     * lookup adds one IntFilter if its selection is non-empty.
     */
    private void loadFilter(ArrayList<BaseFilter> filters, String q){
        String s = q.trim();
        if (!s.isEmpty()) {
            filters.add(new KeywordFilter(s));
        }

        addFilter("AdvertisementCity", filters, LocationFilter.class);
        addFilter("Sector", filters, SectorFilter.class);
        addFilter("JobCategory", filters, JobCategoryFilter.class);
        addFilter("OrganizationalLevel", filters, OrganizationalLevelFilter.class);
        addFilter("Experience", filters, ExperienceFilter.class);
        addFilter("WorkingType", filters, WorkingTypeFilter.class);
    }

    /**
     * The request comes from the current user, with the order Tuple ("OrderDate", true).
     */
    private AdSearchRequest getRequest(ArrayList<BaseFilter> filters){
        return MainActivity.currentUser.getAdSearchRequest(
                filters,
                new Tuple<String, Boolean>("OrderDate", true)
        );

    }

    /**
     * A lookup with no selection adds nothing. Otherwise all selected values become one filter of
     * filterClass through IntFilter.fromLookups.
     */
    private void addFilter(String key, ArrayList<BaseFilter> filters, Class<? extends IntFilter> filterClass){
        List<LookupValue> selectedValues = getFilterSelectedValues(key);

        if (!selectedValues.isEmpty()) {
            filters.add(IntFilter.fromLookups(selectedValues, filterClass));
        }
    }
}
