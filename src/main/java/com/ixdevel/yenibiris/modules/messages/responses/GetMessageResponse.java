/*
 * Service result carrying one Message, which GetMessageRequest reads for a single message's
 * content.
 */
package com.ixdevel.yenibiris.modules.messages.responses;

import com.ixdevel.yenibiris.modules.messages.models.Message;
import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class GetMessageResponse extends ServiceResult<Message> {
}
