/*
 * Holds the two ticket strings a login call returns, as public fields.
 */
package com.ixdevel.yenibiris.modules.anonymous.responses;

import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class LoginResponse extends ServiceResult {
    public String Ticket;
    public String PersistentTicket;
}
