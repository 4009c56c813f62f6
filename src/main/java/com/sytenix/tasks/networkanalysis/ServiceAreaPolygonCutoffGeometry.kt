/*
 * Maps each of the two core cutoff-geometry values to a singleton object that keeps its core value
 * for conversion back.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreServiceAreaPolygonCutoffGeometry

public sealed class ServiceAreaPolygonCutoffGeometry(internal val coreServiceAreaPolygonCutoffGeometry: CoreServiceAreaPolygonCutoffGeometry) {
    
    public object Rings : ServiceAreaPolygonCutoffGeometry(CoreServiceAreaPolygonCutoffGeometry.RINGS)
    
    public object Disks : ServiceAreaPolygonCutoffGeometry(CoreServiceAreaPolygonCutoffGeometry.DISKS)
    
    public object Factory {
        public fun convertToPublic(coreServiceAreaPolygonCutoffGeometry: CoreServiceAreaPolygonCutoffGeometry): ServiceAreaPolygonCutoffGeometry =
            when (coreServiceAreaPolygonCutoffGeometry) {
                CoreServiceAreaPolygonCutoffGeometry.RINGS -> Rings
                CoreServiceAreaPolygonCutoffGeometry.DISKS -> Disks
            }
    }
}
