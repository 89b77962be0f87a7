/*
 * Service result whose value is an ArrayList of SavedAd entries, one per saved search.
 */
package com.ixdevel.yenibiris.modules.ad.responses;

import com.ixdevel.yenibiris.modules.ad.models.SavedAd;
import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

import java.util.ArrayList;

public class SavedAdListResponse extends ServiceResult<ArrayList<SavedAd>> {
}
