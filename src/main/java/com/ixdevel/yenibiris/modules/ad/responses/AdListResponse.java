/*
 * Service result holding an array of entries, each pairing an Integer Key with an AdDetail Value.
 */
package com.ixdevel.yenibiris.modules.ad.responses;

import com.ixdevel.yenibiris.modules.ad.models.AdDetail;
import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class AdListResponse extends ServiceResult<AdListResponse.AdEntry[]> {
    public class AdEntry {
        public Integer Key;
        public AdDetail Value;
    }
}
