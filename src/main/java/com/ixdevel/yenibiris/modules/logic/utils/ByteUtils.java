package com.ixdevel.yenibiris.modules.logic.utils;

/**
 * Class for byte converter utilities
 */
public class ByteUtils {
    /**
     * Converts object byte[] to primitive byte[]
     *
     * @param from byte[] to convert
     *
     * @return Primitive byte[]
     */
    public static byte[] fromPrimitive(Byte[] from) {
        byte[] value = new byte[from.length];

        for (int i=0; i<from.length; i++) {
            // Unboxes each element, so a null element throws NullPointerException. An empty array
            // gives an empty array.
            value[i] = from[i];
        }

        return value;
    }
}
