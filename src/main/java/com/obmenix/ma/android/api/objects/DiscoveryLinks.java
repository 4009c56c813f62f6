package com.obmenix.ma.android.api.objects;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * A discovery document: {"links": {"<key>": "<absolute url>", ...}}, e.g. "api_v2_discovery_url",
 * "strings_mobile_url", "mobile_app_config", "profile_url".
 */
public class DiscoveryLinks {
    @SerializedName("links")
    private Map<String, String> links = new HashMap<>();

    public Map<String, String> getLinks() {
        return links == null ? new HashMap<>() : links;
    }
}
