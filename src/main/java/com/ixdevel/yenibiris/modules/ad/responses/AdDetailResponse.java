/*
 * Service result holding an AdInfo. The one-argument constructor sets Value directly, to wrap an
 * AdInfo obtained elsewhere.
 */
package com.ixdevel.yenibiris.modules.ad.responses;

import com.ixdevel.yenibiris.modules.ad.models.AdInfo;
import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class AdDetailResponse extends ServiceResult<AdInfo> {

    public AdDetailResponse() {
    }

    public AdDetailResponse(AdInfo info) {
        Value = info;
    }
}
