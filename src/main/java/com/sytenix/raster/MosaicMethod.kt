package com.sytenix.raster

import com.sytenix.internal.jni.CoreMosaicMethod

/**
 * Mosaic methods define the order in which rasters are combined in a mosaic dataset.
 */
public sealed class MosaicMethod(internal val coreMosaicMethod: CoreMosaicMethod) {

    /** This is the equivalent of CoreMosaicMethod.NONE. */
    public object None : MosaicMethod(CoreMosaicMethod.NONE)

    /**
     * Sequences raster in a mosaic means of distance from its center to the center of the view
     * frustum.
     */
    public object Center : MosaicMethod(CoreMosaicMethod.CENTER)

    /**
     * Sequences raster in a mosaic dataset means of distance from its center to the northwest
     * corner of the view frustum.
     */
    public object Northwest : MosaicMethod(CoreMosaicMethod.NORTHWEST)

    /**
     * Sequences raster in a mosaic dataset means of distance from a raster center to two
     * user-specified coordinates in a camera viewpoint.
     */
    public object Nadir : MosaicMethod(CoreMosaicMethod.NADIR)

    /**
     * Sequences raster in a mosaic dataset based on a user-specified camera viewpoint (in a viewport).
     */
    public object Viewpoint : MosaicMethod(CoreMosaicMethod.VIEWPOINT)

    /** Sequences raster in a mosaic dataset means of a user-specified attribute. */
    public object Attribute : MosaicMethod(CoreMosaicMethod.ATTRIBUTE)

    /** Only a single-object raster can be displayed in a mosaic dataset at a time. */
    public object LockRaster : MosaicMethod(CoreMosaicMethod.LOCKRASTER)

    /** Gets the seamline mosaic method. */
    public object Seamline : MosaicMethod(CoreMosaicMethod.SEAMLINE)

    /**
     * Maps a core value back to the matching singleton object, so repeated conversions of the same
     * value return the same instance.
     */
    public object Factory {
        public fun convertToPublic(coreMosaicMethod: CoreMosaicMethod): MosaicMethod {
            // This `when` is an expression with no else branch, so every CoreMosaicMethod value
            // needs its own case here or the file will not compile.
            return when(coreMosaicMethod) {
                CoreMosaicMethod.NONE -> None
                CoreMosaicMethod.CENTER -> Center
                CoreMosaicMethod.NORTHWEST -> Northwest
                CoreMosaicMethod.NADIR -> Nadir
                CoreMosaicMethod.VIEWPOINT -> Viewpoint
                CoreMosaicMethod.ATTRIBUTE -> Attribute
                CoreMosaicMethod.LOCKRASTER -> LockRaster
                CoreMosaicMethod.SEAMLINE -> Seamline
            }
        }
    }
}
