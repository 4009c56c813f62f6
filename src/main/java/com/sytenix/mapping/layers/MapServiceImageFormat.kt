/*
 * Maps each core image format value to one singleton public object, and maps core values back to
 * those objects. Each object stores its core value in coreMapServiceImageFormat, which is what
 * gets passed to the core. Factory.convertToPublic turns a core value read from the core into the
 * matching singleton. Because every subclass is an object, formats compare by identity, so two
 * conversions of the same core value give the same instance.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreMapServiceImageFormat

/**
 * Map service image formats.
 */
public sealed class MapServiceImageFormat(
    internal val coreMapServiceImageFormat: CoreMapServiceImageFormat
) {

    /**
     * The default format of Map service images.
     */
    public object Default : MapServiceImageFormat(CoreMapServiceImageFormat.DEFAULT)

    /**
     * The PNG format.
     */
    public object Png : MapServiceImageFormat(CoreMapServiceImageFormat.PNG)

    /**
     * The PNG8 format.
     */
    public object Png8 : MapServiceImageFormat(CoreMapServiceImageFormat.PNG8)

    /**
     * The PNG24 format.
     */
    public object Png24 : MapServiceImageFormat(CoreMapServiceImageFormat.PNG24)

    /**
     * The PNG32 format.
     */
    public object Png32 : MapServiceImageFormat(CoreMapServiceImageFormat.PNG32)

    /**
     * The JPG format.
     */
    public object Jpg : MapServiceImageFormat(CoreMapServiceImageFormat.JPG)

    /**
     * The JPGPNG format.
     */
    public object JpgPng : MapServiceImageFormat(CoreMapServiceImageFormat.JPGPNG)

    /**
     * The BMP format.
     */
    public object Bmp : MapServiceImageFormat(CoreMapServiceImageFormat.BMP)

    /**
     * The GIF format.
     */
    public object Gif : MapServiceImageFormat(CoreMapServiceImageFormat.GIF)

    /**
     * The TIFF format.
     */
    public object Tiff : MapServiceImageFormat(CoreMapServiceImageFormat.TIFF)

    /**
     * Unknown format.
     */
    public object Unknown : MapServiceImageFormat(CoreMapServiceImageFormat.UNKNOWN)

    /**
     * Internal, so code outside the module sees formats only as the public objects.
     */
    internal object Factory {
        /**
         * Each branch is the reverse of one constructor argument above. For example,
         * CoreMapServiceImageFormat.PNG8 gives Png8, whose coreMapServiceImageFormat is PNG8
         * again, so a round trip returns the starting value.
         */
        fun convertToPublic(
            coreMapServiceImageFormat: CoreMapServiceImageFormat
        ): MapServiceImageFormat {
            // There is no else branch, so this when expression must name every core value to
            // compile. A value added to the core type fails the build until a branch is added
            // here.
            return when (coreMapServiceImageFormat) {
                CoreMapServiceImageFormat.DEFAULT -> Default
                CoreMapServiceImageFormat.PNG -> Png
                CoreMapServiceImageFormat.PNG8 -> Png8
                CoreMapServiceImageFormat.PNG24 -> Png24
                CoreMapServiceImageFormat.PNG32 -> Png32
                CoreMapServiceImageFormat.JPG -> Jpg
                CoreMapServiceImageFormat.JPGPNG -> JpgPng
                CoreMapServiceImageFormat.BMP -> Bmp
                CoreMapServiceImageFormat.GIF -> Gif
                CoreMapServiceImageFormat.TIFF -> Tiff
                // UNKNOWN is returned as the Unknown object rather than raising an error.
                CoreMapServiceImageFormat.UNKNOWN -> Unknown
            }
        }
    }
}
