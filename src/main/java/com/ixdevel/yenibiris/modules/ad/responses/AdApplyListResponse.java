/*
 * Service result whose value is a list of entries, each pairing an AdDetail advertisement with its
 * application record.
 */
package com.ixdevel.yenibiris.modules.ad.responses;

import com.ixdevel.yenibiris.modules.ad.models.AdDetail;
import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

import java.util.List;

public class AdApplyListResponse extends ServiceResult<List<AdApplyListResponse.AdApplyList>> {

    public class AdApplyList {
        public AdDetail Advertisement;
        public AdEntry Application;
    }

    /**
     * Also used as the element type of AdFollowListResponse's array.
     */
    public class AdEntry {
        public Integer ID;
        public Boolean IsRetrievable;
        public Integer AdvertisementID;
        public Integer ListCount;
    }
}
