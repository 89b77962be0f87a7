/*
 * Serializable model of one message as read from the message requests; every field is an object
 * type, so Gson leaves a field null when the payload omits it.
 */
package com.ixdevel.yenibiris.modules.messages.models;

import java.io.Serializable;

import org.intelligentsia.hirondelle.date4j.DateTime;

public class Message implements Serializable {

    public String AdCompanyName;

    public String AdTitle;

    public Integer ApplicationID;

    public DateTime SendDate;

    public String Subject;

    public String Content;

    public Integer MessageID;

    public Boolean IsCanReply;

    public Boolean IsOutbox;

}
