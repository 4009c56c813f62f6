package com.obmenix.ma.android.util;

/**
 * Array helpers.
 */
public class ArrayUtil {

    private ArrayUtil() {
    }

    /**
     * Index of the first element equal to item; -1 when there is none or the array is null.
     */
    public static <T> int indexOf(T[] array, T item) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (ObjectUtil.equals(array[i], item)) {
                return i;
            }
        }
        return -1;
    }
}
