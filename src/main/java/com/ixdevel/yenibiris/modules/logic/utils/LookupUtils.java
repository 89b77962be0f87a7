package com.ixdevel.yenibiris.modules.logic.utils;

import com.ixdevel.yenibiris.modules.service.models.LookupValue;

/**
 * Util class for lookup value helpers
 */
public class LookupUtils {
    /**
     * Constant order matters because LookupValue.Value is used as the index: 0 maps to Unknown,
     * and reordering changes every result.
     */
    private enum MaritalStatus {Unknown, Married, Single};
    private enum MilitaryStatus {Unknown, NotUsed, Postponed, Exempted, Ongoing, Completed};
    private enum Sex {Unknown, Male, Female};

    /**
     * Cached because values() returns a new array on each call.
     */
    private static final  MaritalStatus[] maritalStatus = MaritalStatus.values();
    private static final  MilitaryStatus[] militaryStatus = MilitaryStatus.values();
    private static final  Sex[] sex = Sex.values();

    /**
     * Returns Marital status
     *
     * @param lookupValue status
     *
     * @return Marital status string
     */
    public static String fromMaritalStatus(LookupValue lookupValue) {
        // A Value outside the enum range throws ArrayIndexOutOfBoundsException. For example, 2
        // gives Single here, and Postponed and Female in the two methods below.
        return lookupValue == null ? null : maritalStatus[lookupValue.Value].name();
    }

    /**
     * Returns Military status
     *
     * @param lookupValue status
     *
     * @return Military status string
     */
    public static String fromMilitaryStatus(LookupValue lookupValue) {
        return lookupValue == null ? null :  militaryStatus[lookupValue.Value].name();
    }

    /**
     * Returns Sex
     *
     * @param lookupValue sex
     *
     * @return Sex string
     */
    public static String fromSex(LookupValue lookupValue) {
        return lookupValue == null ? null :  sex[lookupValue.Value].name();
    }
}
