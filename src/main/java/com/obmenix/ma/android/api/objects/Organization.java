/*
 * Organization model holding an id, name, default location, two GeoJSON points and several
 * resource URLs; SerializedName fixes the JSON keys of five of these fields. currentOrgLocation
 * turns locationPoint into a map LatLng only after shouldUseLocationPoint confirms the point has
 * exactly two coordinates. In every other case it returns null, so callers must handle a null
 * result.
 */
package com.obmenix.ma.android.api.objects;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class Organization {
  private long id;
  private String name;
  private String defaultLocation;
  private GeoJsonPoint defaultLocationPoint;
  @SerializedName("location_point")
  private GeoJsonPoint locationPoint;

  @SerializedName("issues_url")
  private String issueUrl;
  @SerializedName("memberships_url")
  private String membershipsUrl;

  @SerializedName("geographies_url")
    private String geographiesUrl;

    @SerializedName("canned_messages_url")
    private String cannedMessagesUrl;

    public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDefaultLocation() {
    return defaultLocation;
  }

  public void setDefaultLocation(String defaultLocation) {
    this.defaultLocation = defaultLocation;
  }

  public GeoJsonPoint getDefaultLocationPoint() {
    return defaultLocationPoint;
  }

  public void setDefaultLocationPoint(GeoJsonPoint defaultLocationPoint) {
    this.defaultLocationPoint = defaultLocationPoint;
  }

  public GeoJsonPoint getLocationPoint() {
    return locationPoint;
  }

  public String getIssueUrl() {
    return issueUrl;
  }

  public String getMembershipsUrl() {
    return membershipsUrl;
  }

  public String getGeographiesUrl() {
    return geographiesUrl;
  }

  public String getCannedMessagesUrl() {
    return cannedMessagesUrl;
  }

  /**
   * Example: a coordinates list of size 2 yields a LatLng built from the point's latitude and
   * longitude getters. A missing point, a null list or a list of size 3 returns null.
   */
  public LatLng currentOrgLocation() {
    if (shouldUseLocationPoint()) {
      return new LatLng(locationPoint.getLatitude(), locationPoint.getLongitude());
    } else {
      return null;
    }

  }

  /**
   * The coordinates list is checked for null before size is called, so a point without coordinates
   * counts as unusable instead of throwing.
   */
  public boolean shouldUseLocationPoint() {
    return locationPoint != null && locationPoint.getCoordinates() != null && locationPoint.getCoordinates().size() == 2;
  }

  public void setLocationPoint(GeoJsonPoint locationPoint) {
    this.locationPoint = locationPoint;
  }

  public void setCannedMessagesUrl(String cannedMessagesUrl) {
        this.cannedMessagesUrl = cannedMessagesUrl;
  }
}
