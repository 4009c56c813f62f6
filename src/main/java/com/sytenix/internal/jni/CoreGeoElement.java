package com.sytenix.internal.jni;

/**
 * A native element with a geometry and attributes, such as a feature or a graphic.
 */
public interface CoreGeoElement {
    CoreDictionary getAttributes();

    CoreGeometry getGeometry();

    void setGeometry(CoreGeometry geometry);

    CorePoint computeCalloutLocation(CorePoint mapPoint, CoreMapView mapView);
}
