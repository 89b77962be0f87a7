/*
 * Serializable wrapper holding one Ad under DisplayData.
 */
package com.ixdevel.yenibiris.modules.ad.models;

import java.io.Serializable;

public class AdDetail implements Serializable
{
    public Ad DisplayData;
}
