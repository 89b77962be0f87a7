/*
 * Serializable holder for the messages one mailbox request returns, kept in the ResultList array.
 */
package com.ixdevel.yenibiris.modules.messages.models;

import java.io.Serializable;

public class Box implements Serializable {

    public Message[] ResultList;

}
