package com.obmenix.ma.android.util;

import java.util.Arrays;

/**
 * Null-safe object helpers.
 */
public class ObjectUtil {

    private ObjectUtil() {
    }

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }

    /**
     * The first non-null value, or def.
     */
    public static <T> T firstNonNullOrDefault(T def, T[] values) {
        for (T value : values) {
            if (value != null) {
                return value;
            }
        }
        return def;
    }
}
