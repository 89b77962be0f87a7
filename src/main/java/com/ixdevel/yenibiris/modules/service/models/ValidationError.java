/*
 * A serializable validation failure holding the error message, the name of the property and the
 * value that was attempted.
 */
package com.ixdevel.yenibiris.modules.service.models;

import java.io.Serializable;

public class ValidationError implements Serializable {
    public String ErrorMessage;
    public String PropertyName;
    public String AttemptedValue;
}
