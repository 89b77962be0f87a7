/*
 * Service result whose value is an Integer array, giving Gson the payload type.
 */
package com.ixdevel.yenibiris.modules.ad.responses;

import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class AdAlarmListResponse extends ServiceResult<Integer[]> {
}
