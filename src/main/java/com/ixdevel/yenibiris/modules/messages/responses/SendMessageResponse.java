/*
 * Service result with a Boolean payload, which SendMessageRequest reads after sending a reply.
 */
package com.ixdevel.yenibiris.modules.messages.responses;

import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class SendMessageResponse extends ServiceResult<Boolean> {
}
