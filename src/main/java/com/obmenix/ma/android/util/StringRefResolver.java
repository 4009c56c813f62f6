package com.obmenix.ma.android.util;

import android.content.Context;

import java9.util.Optional;

/**
 * Resolves references with the resources of a Context.
 */
public class StringRefResolver implements StringRef.Resolver {

    private final Context context;

    public StringRefResolver(Context context) {
        this.context = context;
    }

    @Override
    public String resolve(StringRef ref) {
        return context.getString(ref.getResId(), ref.getArgs());
    }

    @Override
    public String resolve(Optional<StringRef> ref) {
        return resolve(ref, "");
    }

    @Override
    public String resolve(Optional<StringRef> ref, String def) {
        if (ref == null || !ref.isPresent()) {
            return def;
        }
        return resolve(ref.get());
    }
}
