/*
 * A serializable question with an ID, its text and an answer ID.
 */
package com.ixdevel.yenibiris.modules.service.models;

import java.io.Serializable;

public class Question implements Serializable {
    public Integer ID;
    public String Text;
    public Integer AnswerID;
}
