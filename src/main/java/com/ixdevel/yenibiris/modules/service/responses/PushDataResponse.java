/*
 * Fixes ServiceResult's payload type to an array of KeyValueResponse pairs for push data.
 */
package com.ixdevel.yenibiris.modules.service.responses;

import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class PushDataResponse extends ServiceResult<KeyValueResponse[]> {
}
