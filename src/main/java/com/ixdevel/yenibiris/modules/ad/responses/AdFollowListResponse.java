/*
 * Service result whose value is an array of AdApplyListResponse.AdEntry records.
 */
package com.ixdevel.yenibiris.modules.ad.responses;

import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class AdFollowListResponse extends ServiceResult<AdApplyListResponse.AdEntry[]> {
}
