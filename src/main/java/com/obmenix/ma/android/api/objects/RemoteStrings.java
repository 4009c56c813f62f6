/*
 * Keeps the settings and translation maps that Gson reads from the server. Both start as empty
 * maps, and a getter returns a new empty map if its field has become null, so callers always get a
 * map.
 */
package com.obmenix.ma.android.api.objects;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Server-side texts: {"settings": {"<key>": "<value>"}, "translations": {"<key>": "<text>"}}.
 */
public class RemoteStrings {
    @SerializedName("settings")
    private Map<String, String> settings = new HashMap<>();
    @SerializedName("translations")
    private Map<String, String> translations = new HashMap<>();

    public Map<String, String> getSettings() {
        return settings == null ? new HashMap<>() : settings;
    }

    public Map<String, String> getTranslations() {
        return translations == null ? new HashMap<>() : translations;
    }
}
