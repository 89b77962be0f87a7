/*
 * Empty serializable type with no fields or behaviour.
 */
package com.ixdevel.yenibiris.modules.ad.models;

import java.io.Serializable;

public class AdSortField implements Serializable {
}
