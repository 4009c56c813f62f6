package com.obmenix.ma.android.util;

import androidx.annotation.StringRes;

import java9.util.Optional;

/**
 * A string resource and its format arguments, turned into text only where a Context is at hand.
 */
public class StringRef {

    @StringRes
    private final int resId;
    private final Object[] args;

    public StringRef(@StringRes int resId, Object... args) {
        this.resId = resId;
        this.args = args;
    }

    @StringRes
    public int getResId() {
        return resId;
    }

    public Object[] getArgs() {
        return args;
    }

    /**
     * Turns references into text.
     */
    public interface Resolver {
        String resolve(StringRef ref);

        /**
         * The text, or "" for an empty reference.
         */
        String resolve(Optional<StringRef> ref);

        /**
         * The text, or def for an empty reference.
         */
        String resolve(Optional<StringRef> ref, String def);
    }
}
