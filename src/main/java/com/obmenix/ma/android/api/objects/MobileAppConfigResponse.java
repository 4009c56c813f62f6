/*
 * Configuration response model that holds a uuid, version, organization, options and features,
 * plus a factory for a fallback configuration. equals and hashCode both cover all five fields
 * through ObjectUtil. Two responses match only when every one of those fields matches.
 */
package com.obmenix.ma.android.api.objects;

import com.obmenix.ma.android.util.ObjectUtil;

public class MobileAppConfigResponse {

    private String uuid;
    private String version;
    private Organization organization;
    private Options options;
    private Features features;

    /**
     * Builds a fallback config with only the organization name and the options set. Place search
     * is turned on; the outside-zones notice, ratings prompt and onboarding are turned off. uuid,
     * version and features stay null, and the organization's other fields keep their default
     * values.
     */
    public static MobileAppConfigResponse defaultConfig(String orgName) {
        MobileAppConfigResponse configResponse = new MobileAppConfigResponse();
        Options options = new Options();
        options.setOutsideZonesNotice(false);
        options.setPlaceSearchEnabled(true);
        options.setRatingsPrompt(false);
        options.setShowOnboarding(false);

        Organization org = new Organization();
        org.setName(orgName);
        configResponse.setOrganization(org);
        configResponse.setOptions(options);
        return configResponse;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    public Options getOptions() {
        return options;
    }

    /**
     * features has no setter, and defaultConfig leaves it null.
     */
    public Features getFeatures() {
        return features;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MobileAppConfigResponse that = (MobileAppConfigResponse) o;
        // Each field is compared through ObjectUtil.equals, using the same fields that hashCode
        // passes to ObjectUtil.hash, so equal objects produce matching hashes.
        return ObjectUtil.equals(uuid, that.uuid) &&
                ObjectUtil.equals(version, that.version) &&
                ObjectUtil.equals(organization, that.organization) &&
                ObjectUtil.equals(options, that.options) &&
                ObjectUtil.equals(features, that.features);
    }

    @Override
    public int hashCode() {
        return ObjectUtil.hash(uuid, version, organization, options, features);
    }
}
