package com.sytenix.mapping

import com.sytenix.internal.jni.CoreViewpointType

/**
 * Specifies a viewpoint type.
 */
public sealed class ViewpointType(internal val coreViewpointType: CoreViewpointType) {
    /**
     * Represents a viewpoint framed by a center point and a scale factor.
     */
    public object CenterAndScale : ViewpointType(CoreViewpointType.CENTERANDSCALE)

    /**
     * Represents a viewpoint framed by a bounding geometry.
     */
    public object BoundingGeometry : ViewpointType(CoreViewpointType.BOUNDINGGEOMETRY)

    internal object Factory {
        /**
         * A `when` used as an expression must be exhaustive, so adding a new core value stops
         * compilation until it is mapped here.
         */
        fun convertToPublic(coreViewpointType: CoreViewpointType): ViewpointType {
            return when (coreViewpointType) {
                CoreViewpointType.BOUNDINGGEOMETRY -> BoundingGeometry
                CoreViewpointType.CENTERANDSCALE -> CenterAndScale
                // UNKNOWN has no public counterpart. Converting it throws, and
                // `Viewpoint.viewpointType` passes that exception on to its caller.
                CoreViewpointType.UNKNOWN -> throw IllegalArgumentException("Could not convert internal ViewpointType value to public type.")
            }
        }
    }
}
