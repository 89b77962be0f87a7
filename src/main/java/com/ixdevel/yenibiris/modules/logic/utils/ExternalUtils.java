/*
 * Routes a deep-link Intent: ad links whose last path segment is numeric load that ad's details
 * and open its detail screen, and other links go to the server as a URL filter request whose
 * returned filters open a search result list. The shared isCustom flag records whether the last
 * Intent handled carried a link.
 */
package com.ixdevel.yenibiris.modules.logic.utils;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseFilter;
import com.ixdevel.yenibiris.modules.ad.AdDetailFragment;
import com.ixdevel.yenibiris.modules.ad.AdListFragment;
import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.ad.models.AdFilter;
import com.ixdevel.yenibiris.modules.ad.requests.UrlFilterRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdDetailResponse;
import com.ixdevel.yenibiris.modules.ad.responses.UrlFilterResponse;
import com.ixdevel.yenibiris.modules.controller.FragmentController;
import com.ixdevel.yenibiris.modules.controller.NetworkController;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;

import java.util.ArrayList;

public class ExternalUtils {
    /**
     * Public static state set on each call to handleCustom; true when the last Intent handled had
     * data.
     */
    public static boolean isCustom = false;

    /**
     * Handles deep link data of the Intent
     */
    public static void handleCustom(Intent intent, final NetworkController controller,
                                    final FragmentController fragmentController) {
        Uri link = intent.getData();

        isCustom = link != null;

        if (isCustom) {
            // Clearing the data means a later call with the same Intent sees no link and skips the
            // requests.
            intent.setData(null);
            String path = link.getPath();
            Log.i("FromLink", path);

            // Ad links are recognised by path; StringUtils.getAdUrl builds paths containing the
            // -is-ilani/ segment. One whose last segment is not a number goes to the server below.
            if ((path.contains("is-ilani/") || path.contains("ilan/")) && link.getLastPathSegment().matches("\\d+")) {
                // The ad id is the last path segment.
                int adId = Integer.valueOf(link.getLastPathSegment());

                // The request is built from MainActivity.currentUser, which must be set first; the
                // response's DisplayData becomes the shown ad, with the full response value
                // attached as Info.
                controller.sendRequestWithLoading(MainActivity.currentUser.getAdDetailRequest(adId), new FutureCallback<AdDetailResponse>() {
                    @Override
                    public void onCompleted(Exception e, AdDetailResponse adDetailResponse) {

                        Ad ad = adDetailResponse.Value.DisplayData;
                        ad.Info = adDetailResponse.Value;
                        fragmentController.changeFragment(AdDetailFragment.withAd(ad));
                    }
                });

            } else {

                controller.sendRequestWithLoading(new UrlFilterRequest(link.toString()), new FutureCallback<UrlFilterResponse>() {
                    @Override
                    public void onCompleted(Exception e, UrlFilterResponse result) {
                        // The list opens when the server reports success or returns any filters;
                        // filters that toBaseFilter maps to null are dropped.
                        if (result.IsSuccessful || result.Value.size() > 0) {
                            ArrayList<BaseFilter> filters = new ArrayList<BaseFilter>();

                            for (AdFilter savedFilter : result.Value) {
                                BaseFilter filter = savedFilter.toBaseFilter();

                                if (filter != null) {
                                    filters.add(filter);
                                }
                            }

                            // Results are requested ordered by OrderDate with the tuple's true
                            // flag, and the description is left empty.
                            fragmentController.changeFragment(AdListFragment.withTitleAndDescriptionAndRequest("Detaylı Arama", "",
                                    MainActivity.currentUser.getAdSearchRequest(filters, new Tuple<String, Boolean>("OrderDate", true))
                            ));
                        }

                    }
                });
            }
        }
    }
}
