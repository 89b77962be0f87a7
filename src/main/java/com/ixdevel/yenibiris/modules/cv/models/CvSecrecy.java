package com.ixdevel.yenibiris.modules.cv.models;

import java.io.Serializable;

/**
 * A company the CV is hidden from (Cv.BlackListCustomerArray). The app reads none of its fields.
 */
public class CvSecrecy implements Serializable {
}
