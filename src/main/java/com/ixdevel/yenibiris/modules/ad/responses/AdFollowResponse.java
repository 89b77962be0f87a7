/*
 * Service result whose value is a single Integer, giving Gson the payload type.
 */
package com.ixdevel.yenibiris.modules.ad.responses;

import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class AdFollowResponse extends ServiceResult<Integer> {
}
