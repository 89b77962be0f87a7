/*
 * Date helpers on date4j that use the device time zone read once at class load: the current time,
 * a short relative-age label, and conversion between DateTime and dot-separated strings or a
 * YYYY-MM-DDThh:mm:ss form.
 */
package com.ixdevel.yenibiris.modules.logic.utils;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.intelligentsia.hirondelle.date4j.DateTime;

public class DateTimeUtils {
    /**
     * Read once, so a later change of the device zone is not picked up.
     */
    private static TimeZone tz = Calendar.getInstance().getTimeZone();
    /**
     * Current DateTime from device
     */
    public static DateTime now() {
        return DateTime.now(tz);
    }

    /**
     * Gets time period from given date
     *
     * @param time Date time to look from
     *
     * @return Period
     */
    public static String timeAgo(DateTime time) {
        DateTime now = now();
        String duration = "sn";

        // Elapsed whole seconds; a time in the future gives a negative delta, which fails every
        // check below and returns with the "sn" label.
        Long delta = (now.getMilliseconds(tz) - time.getMilliseconds(tz)) / 1000;

        // Divisors run from largest to smallest and the first positive quotient wins; e.g. delta
        // 7200 gives 0 for the first four divisors and 2 at 3600, so "2 s".
        long value = delta / 31556926;
        if (value > 0) {
            return String.format("%d %s", value, "yıl");
        }

        value = delta / 2629743;
        if (value > 0) {
            return String.format("%d %s", value, "ay");
        }

        value = delta / 604800;
        if (value > 0) {
            return String.format("%d %s", value, "h");
        }

        value = delta / 86400;
        if (value > 0) {
            return String.format("%d %s", value, "g");
        }

        value = delta / 3600;
        if (value > 0) {
            return String.format("%d %s", value, "s");
        }

        value = delta / 60;
        if (value > 0) {
            return String.format("%d %s", value, "d");
        }

        return String.format("%d %s", delta, duration);
    }

    /**
     * Converts date time to string
     *
     * @param time DateTime to convert
     *
     * @return The string
     */
    public static String toNetType(DateTime time) {
        String netType = null;
        if (time != null) {
            // Three or more dot-separated parts are reordered as third-second-first plus
            // T00:00:00; otherwise the date4j format is tried, and a failure leaves null.
            String[] timeArr = time.toString().split(Pattern.quote("."));
            if (timeArr.length < 3) {
                try {
                    netType = time.format("YYYY-MM-DDThh:mm:ss");
                } catch (Exception ex) {
                }
            } else {
                netType = timeArr[2] + "-" + timeArr[1] + "-" + timeArr[0] + "T00:00:00";
            }
        }
        return netType;
    }

    /**
     * Converts string to date
     *
     * @param time The type time to convert
     *
     * @return DateTime type
     */
    public static DateTime converToDate(String time) {
        DateTime date = null;
        if (time != null) {
            String[] timeArr = time.toString().split(Pattern.quote("."));
            if (timeArr.length >= 3) {
                // Same part order as toNetType: third part is the year, second the month, first
                // the day; a non-numeric part makes parseInt throw.
                date = new DateTime(Integer.parseInt(timeArr[2]), Integer.parseInt(timeArr[1]), Integer.parseInt(timeArr[0]), 0, 0, 0, 0);

            }
        }
        return date;
    }
}
