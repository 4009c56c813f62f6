package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreServiceAreaOverlapGeometry

/**
 * Specifies how polygon features are overlaid when service areas polygons overlap.
 */
public sealed class ServiceAreaOverlapGeometry(internal val coreServiceAreaOverlapGeometry: CoreServiceAreaOverlapGeometry) {
    /**
     * Polygon features are overlaid on top of each other.
     */
    public object Overlap : ServiceAreaOverlapGeometry(CoreServiceAreaOverlapGeometry.OVERLAP)

    /**
     * Polygon features are overlaid on top of each other and adjacent polygons are dissolved together to produce a single
     * polygon of the combined area.
     */
    public object Dissolve : ServiceAreaOverlapGeometry(CoreServiceAreaOverlapGeometry.DISSOLVE)

    /**
     * Polygon features are split into non-overlapping rings.
     */
    public object Split : ServiceAreaOverlapGeometry(CoreServiceAreaOverlapGeometry.SPLIT)

    /**
     * Maps each core constant to its singleton, so callers can compare results by identity.
     */
    public object Factory {
        /**
         * The when has no else branch, so a new core constant stops this from compiling until a
         * case is added for it.
         */
        public fun convertToPublic(coreServiceAreaOverlapGeometry: CoreServiceAreaOverlapGeometry): ServiceAreaOverlapGeometry =
            when (coreServiceAreaOverlapGeometry) {
                CoreServiceAreaOverlapGeometry.OVERLAP -> Overlap
                CoreServiceAreaOverlapGeometry.DISSOLVE -> Dissolve
                CoreServiceAreaOverlapGeometry.SPLIT -> Split
            }
    }
}
