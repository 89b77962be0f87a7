/*
 * Fixes ServiceResult's payload type to Boolean for service calls that return a boolean.
 */
package com.ixdevel.yenibiris.modules.service.responses;

import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class BooleanResponse extends ServiceResult<Boolean> {
}
