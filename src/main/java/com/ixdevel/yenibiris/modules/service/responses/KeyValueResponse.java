/*
 * Holds one string key and one string value, used as the element type of PushDataResponse.
 */
package com.ixdevel.yenibiris.modules.service.responses;

public class KeyValueResponse {
    public String Key;
    public String Value;
}
