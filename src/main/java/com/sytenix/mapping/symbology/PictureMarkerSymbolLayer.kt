package com.sytenix.mapping.symbology

import android.graphics.drawable.BitmapDrawable

import com.sytenix.Color
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CorePictureMarkerSymbolLayer
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

/** A symbol layer that renders point graphics using an image.
 */
public class PictureMarkerSymbolLayer(internal val corePictureMarkerSymbolLayer: CorePictureMarkerSymbolLayer) :
    MarkerSymbolLayer(corePictureMarkerSymbolLayer),
    Loadable by LoadableImplWithCore(corePictureMarkerSymbolLayer) {

    /**
     * Caches the wrapped drawable so repeated reads return one instance. If the core has no image,
     * null is stored and the core is asked again on the next read.
     */
    private var _image: BitmapDrawable? = null

    /** The image used to obtain the marker representation. Can be null.
     */
    public val image: BitmapDrawable?
        get() = _image ?: corePictureMarkerSymbolLayer.image?.bitmapDrawable.also { _image = it }


    /** The color the marker image is tinted with.
     */
    public var tintColor: Color
        get() = Color.Factory.convertToPublic(corePictureMarkerSymbolLayer.tintColor)!!
        set(value) {
            corePictureMarkerSymbolLayer.tintColor = value.coreColor
        }

    /** The uri of the picture marker.
     */
    public val uri: String
        get() = corePictureMarkerSymbolLayer.uri


    /** Create a PictureMarkerSymbolLayer from the uri of an image.
     *
     * @param[uri] the uri of the image.
     */
    public constructor(uri: String) : this(CorePictureMarkerSymbolLayer(uri))


    /**
     * The copy is made by the core and then wrapped; the !! relies on the factory returning a
     * wrapper for a non-null core clone.
     */
    public override fun clone(): PictureMarkerSymbolLayer =
        Factory.convertToPublic(corePictureMarkerSymbolLayer.clone() as CorePictureMarkerSymbolLayer)!!

    public companion object {

        /** Create an image based [PictureMarkerSymbolLayer] from a [BitmapDrawable].
         *
         * @param[image] bitmap drawable to use for the marker.
         */
        public fun createWithImage(image: BitmapDrawable): PictureMarkerSymbolLayer =
            PictureMarkerSymbolLayer(CorePictureMarkerSymbolLayer(image.coreImage)).also {
                // Keeps the caller's own drawable, so image returns that object rather than one
                // converted back from the core image.
                it._image = image
            }
    }


    internal object Factory : WrappingFactory<CorePictureMarkerSymbolLayer, PictureMarkerSymbolLayer>(::PictureMarkerSymbolLayer)
}
