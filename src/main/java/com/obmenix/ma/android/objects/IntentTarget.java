/*
 * Holds one share destination found by the package manager: a label and icon for display, and
 * package and activity names for an explicit launch. extractFromResolveInfo builds one from a
 * ResolveInfo, and the constructor takes the four parts directly; none can change afterwards.
 */
package com.obmenix.ma.android.objects;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java9.util.Optional;

/**
 * An app activity that can receive a share, with what is needed to show and launch it.
 */
public class IntentTarget {
    private final CharSequence label;
    private final Drawable icon;
    private final String packageName;
    private final String activityName;

    public IntentTarget(CharSequence label, Drawable icon, String packageName, String activityName) {
        this.label = label;
        this.icon = icon;
        this.packageName = packageName;
        this.activityName = activityName;
    }

    /**
     * Empty when the entry names no activity.
     */
    public static Optional<IntentTarget> extractFromResolveInfo(ResolveInfo resolveInfo, PackageManager packageManager) {
        // A ResolveInfo for a service or provider has no activityInfo, so it gives an empty
        // Optional instead of an exception.
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        if (activityInfo == null) {
            return Optional.empty();
        }
        // Label and icon are loaded once here through the package manager, so the getters do no
        // further lookups.
        return Optional.of(new IntentTarget(resolveInfo.loadLabel(packageManager), resolveInfo.loadIcon(packageManager),
                activityInfo.packageName, activityInfo.name));
    }

    public CharSequence getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }
}
