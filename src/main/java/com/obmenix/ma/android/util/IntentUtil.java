package com.obmenix.ma.android.util;

import android.content.Intent;
import android.net.Uri;

import com.obmenix.ma.android.push.DisplayableMessageRenderer;

import java.util.regex.Pattern;

/**
 * Tells what an incoming intent asks the app for.
 */
public class IntentUtil {

    private IntentUtil() {
    }

    /**
     * Another app shares one or more images.
     */
    public static boolean isShareImageIntent(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        return (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action))
                && type != null && type.startsWith("image/");
    }

    /**
     * A link whose path matches pathPattern, where "*" stands for one path segment; for example
     * "/issues/*" matches "/issues/42".
     */
    public static boolean isDeepLink(Intent intent, String pathPattern) {
        Uri data = intent.getData();
        if (!Intent.ACTION_VIEW.equals(intent.getAction()) || data == null || data.getPath() == null) {
            return false;
        }
        String regex = Pattern.quote(pathPattern).replace("*", "\\E[^/]+\\Q") + "/?";
        return data.getPath().matches(regex);
    }

    /**
     * A notification of a notice opened the app.
     */
    public static boolean isNoticeIntent(Intent intent) {
        return intent.hasExtra(DisplayableMessageRenderer.MESSAGE_NOTIFICATION_EXTRA);
    }
}
