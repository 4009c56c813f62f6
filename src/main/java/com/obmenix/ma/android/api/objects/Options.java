/*
 * Holds the app-wide switches, help text and ArcGIS map settings that Gson reads from the config's
 * options block. The flags and placeSearchEnabled can also be set in code, while the help text and
 * the ArcGIS values can only be read once parsed. equals and hashCode both cover all eight fields,
 * so two parsed option sets can be compared for a change in any of them.
 */
package com.obmenix.ma.android.api.objects;

import com.google.gson.annotations.SerializedName;
import com.obmenix.ma.android.util.ObjectUtil;

/**
 * The "options" of the mobile app config: {"place_search_enabled", "outside_zones_notice",
 * "ratings_prompt", "show_onboarding", "help_html", "arcgis_web_map_id",
 * "arcgis_token", "arcgis_license_string"}.
 */
public class Options {
    @SerializedName("place_search_enabled")
    private Boolean placeSearchEnabled;
    @SerializedName("outside_zones_notice")
    private boolean outsideZonesNotice;
    @SerializedName("ratings_prompt")
    private boolean ratingsPrompt;
    @SerializedName("show_onboarding")
    private boolean showOnboarding;
    @SerializedName("help_html")
    private String helpHtml;
    @SerializedName("arcgis_web_map_id")
    private String arcgisWebMapId;
    @SerializedName("arcgis_token")
    private String arcgisToken;
    @SerializedName("arcgis_license_string")
    private String arcgisLicenseString;

    /**
     * Null when the config does not say.
     */
    public Boolean isPlaceSearchEnabled() {
        return placeSearchEnabled;
    }

    public void setPlaceSearchEnabled(Boolean placeSearchEnabled) {
        this.placeSearchEnabled = placeSearchEnabled;
    }

    public boolean showOutsideZonesNotice() {
        return outsideZonesNotice;
    }

    public void setOutsideZonesNotice(boolean outsideZonesNotice) {
        this.outsideZonesNotice = outsideZonesNotice;
    }

    public boolean isRatingsPrompt() {
        return ratingsPrompt;
    }

    public void setRatingsPrompt(boolean ratingsPrompt) {
        this.ratingsPrompt = ratingsPrompt;
    }

    public void setShowOnboarding(boolean showOnboarding) {
        this.showOnboarding = showOnboarding;
    }

    public String getHelpHtml() {
        return helpHtml;
    }

    public String getArcgisWebMapId() {
        return arcgisWebMapId;
    }

    public String getArcgisToken() {
        return arcgisToken;
    }

    public String getArcgisLicenseString() {
        return arcgisLicenseString;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so an instance of a subclass never equals a
        // plain Options.
        if (o == null || getClass() != o.getClass()) return false;
        Options that = (Options) o;
        // The primitive flags compare with ==, and the nullable boxed and string fields compare
        // through ObjectUtil.equals. These are the same eight fields passed to hashCode below.
        return outsideZonesNotice == that.outsideZonesNotice &&
                ratingsPrompt == that.ratingsPrompt &&
                showOnboarding == that.showOnboarding &&
                ObjectUtil.equals(placeSearchEnabled, that.placeSearchEnabled) &&
                ObjectUtil.equals(helpHtml, that.helpHtml) &&
                ObjectUtil.equals(arcgisWebMapId, that.arcgisWebMapId) &&
                ObjectUtil.equals(arcgisToken, that.arcgisToken) &&
                ObjectUtil.equals(arcgisLicenseString, that.arcgisLicenseString);
    }

    @Override
    public int hashCode() {
        return ObjectUtil.hash(placeSearchEnabled, outsideZonesNotice, ratingsPrompt, showOnboarding, helpHtml, arcgisWebMapId, arcgisToken,
                arcgisLicenseString);
    }
}
