package com.obmenix.ma.android.config.mappings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * The locale the app shows text in and sends to the service: the one chosen in the application
 * preferences, or else the device's.
 */
public class LocaleManager {

    private static final String PREF_LANGUAGE = "Pref:language";

    private LocaleManager() {
    }

    /**
     * Applies the language kept in preferences, if any, to the app's resources.
     */
    public static void updateLocale(Context context, SharedPreferences preferences) {
        String language = preferences.getString(PREF_LANGUAGE, null);
        if (language == null || language.isEmpty()) {
            return;
        }
        Locale locale = Locale.forLanguageTag(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Follows a change of the device's language.
     */
    public static void onConfigurationChange(Configuration newConfig) {
        Locale.setDefault(getLocale(newConfig));
    }

    /**
     * For example "en-US", as sent in Accept-Language.
     */
    public static String getLanguage(Context context) {
        return getLocale(context.getResources().getConfiguration()).toLanguageTag();
    }

    /**
     * The two-letter country, for example "US".
     */
    public static String getCountry(Context context) {
        return getLocale(context.getResources().getConfiguration()).getCountry();
    }

    private static Locale getLocale(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }
}
