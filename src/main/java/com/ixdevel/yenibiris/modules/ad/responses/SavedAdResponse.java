/*
 * Service result whose value is a single Integer returned by the upsert.
 */
package com.ixdevel.yenibiris.modules.ad.responses;

import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class SavedAdResponse extends ServiceResult<Integer> {
}
