/*
 * Fixes ServiceResult's payload type to a single UserInfo object for user info calls.
 */
package com.ixdevel.yenibiris.modules.service.responses;

import com.ixdevel.yenibiris.modules.service.models.ServiceResult;
import com.ixdevel.yenibiris.modules.service.models.UserInfo;

public class UserInfoResponse extends ServiceResult<UserInfo> {
}
