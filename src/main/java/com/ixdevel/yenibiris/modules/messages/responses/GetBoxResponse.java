/*
 * Service result whose payload is a Box, the message list that GetBoxRequest reads for one
 * mailbox.
 */
package com.ixdevel.yenibiris.modules.messages.responses;

import com.ixdevel.yenibiris.modules.messages.models.Box;
import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class GetBoxResponse extends ServiceResult<Box> {
}
