/*
 * A generic service reply that carries a value of type T, an integer error code and a success
 * flag.
 */
package com.ixdevel.yenibiris.modules.service.models;

import java.io.Serializable;

public class ServiceResult<T> implements Serializable {
    public T Value;
    public Integer Error;
    public Boolean IsSuccessful;
}
