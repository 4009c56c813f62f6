package com.obmenix.ma.android.util;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * Colour parsing.
 */
public class ColorUtil {

    private ColorUtil() {
    }

    /**
     * The colour written as "#RRGGBB" (or a name Color knows); def when it is missing or invalid.
     */
    @ColorInt
    public static int parseColor(String color, @ColorInt int def) {
        if (color == null || color.trim().isEmpty()) {
            return def;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return def;
        }
    }
}
