package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSurfacePlacement

/**
 * The placement types for symbol graphics overlaid onto a SceneView.
 */
public sealed class SurfacePlacement(
    internal val coreSurfacePlacement: CoreSurfacePlacement
) {
    /**
     * Scene graphics appear draped on the terrain surface. Points are billboarded to face the camera.
     */
    public object DrapedBillboarded : SurfacePlacement(CoreSurfacePlacement.DRAPEDBILLBOARDED)

    /**
     * Scene graphics are located at the z-value of the geometry of the graphic.
     * Points are billboarded to face the camera.
     */
    public object Absolute : SurfacePlacement(CoreSurfacePlacement.ABSOLUTE)

    /**
     * Scene graphics are relative to the surface at the geometry of the graphic.
     * Points are billboarded to face the camera.
     */
    public object Relative : SurfacePlacement(CoreSurfacePlacement.RELATIVE)

    /**
     * Scene graphics are relative to the [Scene] base surface at the geometry of the graphic.
     * Points are billboarded to face the camera.
     */
    public object RelativeToScene : SurfacePlacement(CoreSurfacePlacement.RELATIVETOSCENE)

    /**
     * Scene graphics appear draped on the terrain surface and lie flat on it.
     */
    public object DrapedFlat : SurfacePlacement(CoreSurfacePlacement.DRAPEDFLAT)

    internal object Factory {
        /**
         * Returns the object constructed with the given core value, so converting and then reading
         * coreSurfacePlacement gives back the same constant.
         */
        fun convertToPublic(coreSurfacePlacement: CoreSurfacePlacement): SurfacePlacement {
            // No else branch: this expression must list every core constant, so one added to the
            // core type stops compilation here until it is mapped.
            return when (coreSurfacePlacement) {
                // Keep each branch paired with its own object, since swapped targets would still
                // compile.
                CoreSurfacePlacement.DRAPEDBILLBOARDED -> DrapedBillboarded
                CoreSurfacePlacement.ABSOLUTE -> Absolute
                CoreSurfacePlacement.RELATIVE -> Relative
                CoreSurfacePlacement.RELATIVETOSCENE -> RelativeToScene
                CoreSurfacePlacement.DRAPEDFLAT -> DrapedFlat
            }
        }
    }
}
