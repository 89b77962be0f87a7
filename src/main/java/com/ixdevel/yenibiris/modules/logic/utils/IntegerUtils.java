package com.ixdevel.yenibiris.modules.logic.utils;

import android.content.res.Resources;
import android.util.TypedValue;

import java.util.List;

/**
 * Util class for Integer operation helpers
 */
public class IntegerUtils {
    /**
     * Converts Integer array to xml-int[] string
     *
     * @param values Int array to convert
     *
     * @return <int[]></int[]> string
     */
    public static String toXml(Integer... values) {
        StringBuilder builder = new StringBuilder();

        for (Integer value: values) {
            // Each value becomes its own element with no wrapping root; an empty input yields an
            // empty string.
            builder.append(String.format("<int xmlns=\"http://schemas.microsoft.com/2003/10/Serialization/Arrays\">%d</int>", value));
        }

        return builder.toString();
    }

    public static String toXml(List<Integer> values) {
        return toXml(values.toArray(new Integer[values.size()]));
    }

    /**
     * Converts a dp value to px
     *
     * @param dp Value in dp
     * @return Value in px
     */
    public static Integer toDp(Integer dp) {
        // Returns pixels for the given dp using the system display metrics, truncated by the cast.
        // For example, 3 dp at density 1.5 gives 4.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
