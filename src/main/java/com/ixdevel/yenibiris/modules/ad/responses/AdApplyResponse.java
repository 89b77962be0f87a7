/*
 * Service result wrapping an ApplyResult, whose Integer fields carry the error, warning and
 * application ID.
 */
package com.ixdevel.yenibiris.modules.ad.responses;

import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class AdApplyResponse extends ServiceResult<AdApplyResponse.ApplyResult> {
    public class ApplyResult {
        public Integer Error;
        public Integer Warning;
        public Integer ApplicationID;
    }
}
