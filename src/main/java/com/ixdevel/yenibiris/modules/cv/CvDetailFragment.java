/*
 * Base for editing one entry of a CV section list. Subclasses supply the lookup keys, the filter
 * views, validation and the request addresses and bodies. withListAndIndex creates the subclass
 * and edits either list.get(index) or, for index -1, a fresh item. onCreate builds a lookup list
 * and an initial selection for each key. onCreateView gives each pair to a single-select
 * FilterView, and subclasses read the choices back through getSelectedValue. Save and delete send
 * requests for mCv.CvID, and on success they add or remove the entry in the caller's list before
 * going back.
 */
package com.ixdevel.yenibiris.modules.cv;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.controller.LookupController;
import com.ixdevel.yenibiris.modules.cv.models.Cv;
import com.ixdevel.yenibiris.modules.cv.models.CvItem;
import com.ixdevel.yenibiris.modules.cv.requests.CvDetailRequest;
import com.ixdevel.yenibiris.modules.cv.requests.CvRemoveDetailRequest;
import com.ixdevel.yenibiris.modules.cv.responses.IntegerResponse;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.service.models.LookupList;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CvDetailFragment<K extends CvItem> extends BaseFragment {

    private Cv  mCv;
    protected K mObject;
    /**
     * The caller's list; save and delete change it in place, so the caller sees the change.
     */
    private List<K> mList;
    /**
     * Position of mObject in mList, or -1 for a new entry.
     */
    private Integer mIndex;

    private String[] mLookupKeys;
    /**
     * Per lookup key, a lookup list and the selected values; the selection starts with at most one
     * value.
     */
    private HashMap<String, Tuple<LookupList, ArrayList<LookupValue>>> mFilterList;

    /**
     * The fields are set directly on the new instance instead of through a Bundle. Any exception,
     * such as a class without a public no-argument constructor or an index outside the list, makes
     * this return null.
     */
    public static <I extends CvItem> CvDetailFragment withListAndIndex(Cv cv, List<I> list, Integer index, Class<I> classOfI, Class<? extends CvDetailFragment> classOfFragment) {

        CvDetailFragment frag;
        try {

            frag = classOfFragment.newInstance();

            frag.mCv = cv;
            frag.mList = list;
            frag.mIndex = index;
            // -1 creates a new item; any other index uses the list's own element, so changes to
            // mObject change that entry.
            frag.mObject = index.equals(-1)? classOfI.newInstance(): list.get(index);

        } catch (Exception e) {
            frag = null;
        }

        return frag;
    }

    /**
     * Hook that lets a subclass fetch a key's lookup list under another name; by default the key
     * is used unchanged.
     */
    protected String getSpecialKey(String key) {
        return key;
    }

    protected abstract String getNewTitle();

    @Override
    public String getTitle() {
        return mObject.isNew()? getNewTitle(): mObject.getTitle();
    }

    @Override
    public String getName() {
        return "cvDetail";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LookupController lookupController = mActivity.getController("lookupController");

        mLookupKeys = getLookupKeys();
        mFilterList = new HashMap<>();

        // A key with no lookup list is skipped and gets no entry in mFilterList.
        for(String key: mLookupKeys) {

            LookupList lookupList = lookupController.get(getSpecialKey(key));
            if(lookupList == null) continue;

            Tuple<LookupList, ArrayList<LookupValue>> tuple = new Tuple<>(new LookupList(lookupList), new ArrayList<LookupValue>());

            // New entries start with an empty selection.
            if(!mObject.isNew()) {

                Integer id = getKeyFor(key);
                LookupValue lookupValue;

                if(id == null) {

                    // no lookup id: keep the free text as an entry under key 0
                    String text = getTextFor(key);
                    // Null or empty text becomes "". For example, text "X" with a null id puts
                    // LookupValue(null, "X") under key 0 and selects it.
                    lookupValue = new LookupValue(null, StringUtils.isNullOrEmpty(text)? "": text);
                    tuple.key.put(0, lookupValue);
                }
                else lookupValue = tuple.key.search(id);

                // Whichever value was found, the free-text one or the result of the id search,
                // becomes the only initial selection.
                tuple.value.add(lookupValue);
            }

            mFilterList.put(key, tuple);
        }
    }

    /**
     * Returns the entry's stored lookup id for the key, or null when only free text exists, which
     * getTextFor then supplies.
     */
    protected abstract Integer getKeyFor(String key);
    protected abstract String getTextFor(String key);

    /**
     * Order matters: key i is paired with view i from getLookupViews.
     */
    protected abstract String[] getLookupKeys();

    @Override
    protected void onCreateView() {

        FilterView[] lookups = getLookupViews();

        // getLookupViews must return at least as many views as there are keys.
        for(int i = 0; i < mLookupKeys.length; i++) {

            lookups[i].setList(mFilterList.get(mLookupKeys[i]));
            lookups[i].setMode(FilterView.MODE_SINGLE);
        }
    }

    protected abstract FilterView[] getLookupViews();

    /**
     * Returns the first selected value, or null when nothing is selected. The key must have an
     * entry in mFilterList.
     */
    protected LookupValue getSelectedValue(String key) {

        ArrayList<LookupValue> values = mFilterList.get(key).value;
        return values.size() == 0? null: values.get(0);
    }

    /**
     * Returning false stops onSave before any request is sent.
     */
    protected abstract Boolean validateAndBuildObject();

    protected abstract String getRequestAddress();
    protected abstract String getRequest();
    protected abstract String getRemoveRequestAddress();
    protected abstract String getRemoveRequest();

    @Override
    public Integer getMenuId() {
        // Only existing entries get the delete menu; a new entry has no menu.
        return mObject.isNew()? null: R.menu.menu_cv_item_details;
    }

    @Override
    public void onMenuInflated(Menu menu) {
        super.onMenuInflated(menu);

        menu.findItem(R.id.remove).setIcon(new IconDrawable(mActivity, Iconify.IconValue.fa_trash)
                .colorRes(R.color.blue_toolbar)
                .actionBarSize());
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Every menu click opens the delete confirmation; the clicked item is not checked.
        mDialogController.showDeleteCvDetail(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);

                mNetworkController.sendRequestWithLoading(new CvRemoveDetailRequest(getRemoveRequestAddress(), mCv.CvID, getRemoveRequest()),
                        new FutureCallback<BooleanResponse>() {
                            @Override
                            public void onCompleted(Exception e, BooleanResponse result) {

                                // Removal needs both IsSuccessful and Value to be true.
                                if(!result.IsSuccessful || !result.Value)
                                    mDialogController.showError("Lütfen daha sonra tekrar deneyin");
                                else {

                                    // The cast to int makes this List.remove(int), which removes
                                    // by position, not remove(Object) looking for an Integer.
                                    mList.remove((int)mIndex);
                                    mActivity.onBackPressed();
                                }
                            }
                        });
            }
        });

        // This returns at once, before the dialog is answered.
        return super.onMenuItemClick(item);
    }

    @OnClick(R.id.save)
    void onSave() {

        if(!validateAndBuildObject())
            return;

        mNetworkController.sendRequestWithLoading(new CvDetailRequest(getRequestAddress(), mCv.CvID, getRequest()),
                                                  new FutureCallback<IntegerResponse>() {
                                                      @Override
                                                      public void onCompleted(Exception e, IntegerResponse result) {
                                                          // Here only IsSuccessful is checked; the returned
                                                          // Value is used as the new id.
                                                          if(!result.IsSuccessful)
                                                              mDialogController.showError("Lütfen daha sonra tekrar deneyin");
                                                          else {

                                                              // Only a new entry is given its server id and
                                                              // appended, while an existing entry is already the
                                                              // list element edited in place.
                                                              if (mObject.isNew()) {

                                                                  mObject.setId(result.Value);
                                                                  mList.add(mObject);
                                                              }

                                                              mActivity.onBackPressed();
                                                            }
                                                      }
                                                  });
    }
}
