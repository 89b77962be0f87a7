/*
 * Service result wrapping an AdResult, whose DisplayDataList holds the Ad array. The one-argument
 * constructor sets Value directly, so a result can be built locally.
 */
package com.ixdevel.yenibiris.modules.ad.responses;

import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

import java.io.Serializable;

public class AdSearchResponse extends ServiceResult<AdSearchResponse.AdResult> {

    public AdSearchResponse(){}

    public AdSearchResponse(AdResult value) {
        Value = value;
    }

    public class AdResult implements Serializable {
        public Ad[] DisplayDataList;
    }
}
