/*
 * Service result whose value is an ArrayList of AdFilter items for a URL.
 */
package com.ixdevel.yenibiris.modules.ad.responses;

import com.ixdevel.yenibiris.modules.ad.models.AdFilter;
import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

import java.util.ArrayList;

public class UrlFilterResponse extends ServiceResult<ArrayList<AdFilter>> {
}
