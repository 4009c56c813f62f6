package com.sytenix.mapping.symbology

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Color
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CorePictureFillSymbolLayer
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A PictureFillSymbolLayer is used within a MultilayerPolygonSymbol to define
 * the appearance of a symbol from a picture.
 */
public class PictureFillSymbolLayer internal constructor(
    corePictureFillSymbolLayer: CorePictureFillSymbolLayer
) : FillSymbolLayer(corePictureFillSymbolLayer), Loadable by LoadableImplWithCore(

    corePictureFillSymbolLayer
) {

    /**
     * Constructs a picture symbol layer instance with the given image at the specified URL.
     *
     * @param uri The URL that points to the image to use
     */
    public constructor(uri: String) : this(CorePictureFillSymbolLayer(uri))

    /**
     * The image as a bitmap drawable, used to draw the picture symbol. `null` if there
     * is no image set.
     */
    private var _image: BitmapDrawable? = null
    public val image: BitmapDrawable?
        get() {
            // Only a non-null image is kept. With no core image, the core is queried again on
            // every access.
            if (_image == null) {
                _image = corePictureFillSymbolLayer.image?.bitmapDrawable
            }
            return _image
        }

    /**
     * A tint to blend with the picture fill symbol layer.
     */
    public var tintColor: Color
        get() = Color.Factory.convertToPublic(corePictureFillSymbolLayer.tintColor)!!
        set(value) {
            corePictureFillSymbolLayer.tintColor = value.coreColor
        }

    /**
     * The URI that points to the image to use.
     */
    public val uri: String
        get() = corePictureFillSymbolLayer.uri

    /**
     * {@inheritDoc}
     */
    override fun clone(): PictureFillSymbolLayer {
        // The cast relies on cloning a CorePictureFillSymbolLayer yielding the same core type.
        return Factory.convertToPublic(corePictureFillSymbolLayer.clone() as CorePictureFillSymbolLayer)!!
    }

    internal val corePictureFillSymbolLayer: CorePictureFillSymbolLayer = corePictureFillSymbolLayer

    /**
     * This is a plain WrappingFactory, not a caching one, and this class has no init step that
     * registers itself, unlike the picture symbols.
     */
    public object Factory :
        WrappingFactory<CorePictureFillSymbolLayer, PictureFillSymbolLayer>(::PictureFillSymbolLayer)

    public companion object {
        /**
         * Creates a picture symbol layer with the given image.
         *
         * @param image The image.
         * @return A new PictureFillSymbolLayer using the supplied bitmap.
         */
        public fun createWithImage(image: BitmapDrawable) : PictureFillSymbolLayer {
            val pictureFillSymbolLayer = PictureFillSymbolLayer(CorePictureFillSymbolLayer(image.coreImage))
            // Makes image return the supplied drawable itself rather than a conversion of the core
            // image.
            pictureFillSymbolLayer._image = image
            return pictureFillSymbolLayer
        }
    }
}
