/*
 * Exposes the multipoint, polygon and polyline produced by a utility network trace. Each one is
 * converted from the core result on first read, and the wrapper is then kept in a private field.
 */
package com.sytenix.utilitynetworks

import com.sytenix.geometry.Multipoint
import com.sytenix.geometry.Polygon
import com.sytenix.geometry.Polyline
import com.sytenix.internal.jni.CoreUtilityGeometryTraceResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the results from a utility network trace. This object contains geometries resulting from the trace.
 *
 * @see UtilityTraceResult
 */
public class UtilityGeometryTraceResult internal constructor(
    internal val coreUtilityGeometryTraceResult: CoreUtilityGeometryTraceResult
) : UtilityTraceResult(coreUtilityGeometryTraceResult) {

    // not exposed
    private var _multipoint: Multipoint? = null
    private var _polygon: Polygon? = null
    private var _polyline: Polyline? = null

    /**
     * A null conversion is not stored, so while the core has no multipoint each read repeats the
     * conversion. Polygon and polyline follow the same rule.
     */
    public val multipoint: Multipoint?
        get() = _multipoint
            ?: Multipoint.Factory.convertToPublic(coreUtilityGeometryTraceResult.multipoint).also {
                _multipoint = it
            }

    public val polygon: Polygon?
        get() = _polygon
            ?: Polygon.Factory.convertToPublic(coreUtilityGeometryTraceResult.polygon).also {
                _polygon = it
            }

    public val polyline: Polyline?
        get() = _polyline
            ?: Polyline.Factory.convertToPublic(coreUtilityGeometryTraceResult.polyline).also {
                _polyline = it
            }

    /**
     * Factory creates wrappers from core trace results through the internal constructor.
     */
    public object Factory : WrappingFactory<CoreUtilityGeometryTraceResult, UtilityGeometryTraceResult>(::UtilityGeometryTraceResult)
}
