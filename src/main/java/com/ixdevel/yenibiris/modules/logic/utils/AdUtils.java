package com.ixdevel.yenibiris.modules.logic.utils;

import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.ad.responses.AdApplyListResponse;
import com.ixdevel.yenibiris.modules.ad.responses.AdListResponse;

import java.util.ArrayList;
import java.util.List;

public class AdUtils {

    /**
     * Converts list of AdApplyListResponse.AdEntry to List of Integer
     *
     * @param entries AdApplyListResponse.AdEntry list
     *
     * @return List of Integer
     */
    public static List<Integer> fromAdEntry(AdApplyListResponse.AdEntry[] entries) {
        // Keeps entry order and duplicates; an empty array gives an empty list.
        ArrayList<Integer> list = new ArrayList<Integer>();

        for (AdApplyListResponse.AdEntry entry: entries) {
            list.add(entry.AdvertisementID);
        }

        return list;
    }

    /**
     * Merges list of AdApplyListResponse.AdEntry to List of Ad
     *
     * @param ads Ad list to merge
     * @param entries AdApplyListResponse.AdEntry list to merge
     *
     * @return List of Ad
     */
    public static List<Ad> fromApplyList(List<Ad> ads, AdApplyListResponse.AdEntry[] entries) {
        // Mutates and returns the same list. Every entry is checked against every ad, so when
        // several entries share an AdvertisementID the last one wins. Ads with no match are left
        // unchanged.
        for (Ad ad: ads) {
            for (AdApplyListResponse.AdEntry entry: entries) {
                if (ad.AdID.equals(entry.AdvertisementID)) {
                    ad.ApplicationID = entry.ID;
                    ad.IsRetrievable = entry.IsRetrievable;
                    ad.ListCount = entry.ListCount;
                }
            }
        }

        return ads;
    }

    /**
     * Converts AdApplyListResponse to List of Ad
     *
     * @param result AdApplyListResponse to convert
     *
     * @return List of Ad
     */
    public static List<Ad> fromApplyList(AdApplyListResponse result) {
        ArrayList<Ad> list = new ArrayList<Ad>();

        // Uses the response's DisplayData objects directly, so the Ad instances inside the
        // response are modified.
        for (AdApplyListResponse.AdApplyList value: result.Value) {
            Ad ad = value.Advertisement.DisplayData;

            ad.IsRetrievable = value.Application.IsRetrievable;
            ad.ApplicationID = value.Application.ID;
            ad.ListCount = value.Application.ListCount;

            list.add(ad);
        }

        // Every ad from an apply list is marked applied, and the other three flags are cleared.
        return changeStatus(list, true, false, false, false);
    }

    /**
     * Changes status of list of Ad
     *
     * @param value List of Ad to change
     * @param isApplied Is it applied
     * @param isViewed Is it viewed
     * @param isAlarm Is it alarmed
     * @param isFavorite Is it favorited
     *
     * @return List of Ad
     */
    public static List<Ad> changeStatus(List<Ad> value, Boolean isApplied, Boolean isViewed,
                                        Boolean isAlarm, Boolean isFavorite) {
        // Overwrites all four flags on every ad in place; the returned list is the argument
        // itself.
        for (Ad ad: value) {
            ad.IsAppliedByUser = isApplied;
            ad.IsViewedByUser = isViewed;
            ad.IsAlarmsByUser = isAlarm;
            ad.IsFavoriteByUser = isFavorite;
        }

        return value;
    }

    /**
     * Converts AdListResponse to List of Ad
     *
     * @param response AdListResponse to convert
     *
     * @return List of Ad
     */
    public static List<Ad> fromAdList(AdListResponse response) {
        ArrayList<Ad> list = new ArrayList<Ad>();

        for (AdListResponse.AdEntry entry: response.Value) {
            // Leaves the status flags as the response set them.
            list.add(entry.Value.DisplayData);
        }

        return list;
    }

    /**
     * Converts AdListResponse to List of Ad and change status
     *
     * @param response AdListResponse to convert
     * @param isApplied Is it applied
     * @param isViewed Is it viewed
     * @param isAlarm Is it alarmed
     * @param isFavorite Is it favorited
     *
     * @return List of Ad
     */
    public static List<Ad> fromAdList(AdListResponse response, Boolean isApplied, Boolean isViewed,
                                        Boolean isAlarm, Boolean isFavorite) {
        return AdUtils.changeStatus(AdUtils.fromAdList(response), isApplied, isViewed, isAlarm, isFavorite);
    }
}
