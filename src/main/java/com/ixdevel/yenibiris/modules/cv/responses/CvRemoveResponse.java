/*
 * Service result with a Boolean payload, a concrete type for Gson to deserialize.
 */
package com.ixdevel.yenibiris.modules.cv.responses;

import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class CvRemoveResponse extends ServiceResult<Boolean> {
}
