/*
 * Service result whose value is a single Boolean, giving Gson the payload type.
 */
package com.ixdevel.yenibiris.modules.ad.responses;

import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class AdDealarmResponse extends ServiceResult<Boolean> {
}
