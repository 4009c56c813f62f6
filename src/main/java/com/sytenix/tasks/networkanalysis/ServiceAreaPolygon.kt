/*
 * Wraps one core service area polygon, reading the cutoff bounds from the core object on every
 * access and caching the converted polygon geometry after its first read.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polygon
import com.sytenix.internal.jni.CoreServiceAreaPolygon
import com.sytenix.internal.wrapping.WrappingFactory

public class ServiceAreaPolygon internal constructor(internal val coreServiceAreaPolygon: CoreServiceAreaPolygon) {
    
    /**
     * Gets the impedance at lowerbound of interval.
     */
    public val fromImpedanceCutoff: Double
        get() = coreServiceAreaPolygon.getFromImpedanceCutoff()
    
    /**
     * The service area polygon.
     */
    private var _geometry: Polygon? = null
    public val geometry: Polygon
        get() {
            // The geometry is converted once on first access and kept in the backing field; the !!
            // makes a null conversion result throw a NullPointerException instead of returning
            // null.
            if (_geometry == null) {
                _geometry = Polygon.Factory.convertToPublic(coreServiceAreaPolygon.getGeometry())!!
            }
            return _geometry!!
        }
    
    /**
     * Gets the impedance at upperbound of interval.
     */
    public val toImpedanceCutoff: Double
        get() = coreServiceAreaPolygon.getToImpedanceCutoff()
    
    
    public object Factory :
        WrappingFactory<CoreServiceAreaPolygon, ServiceAreaPolygon>(::ServiceAreaPolygon)
}
