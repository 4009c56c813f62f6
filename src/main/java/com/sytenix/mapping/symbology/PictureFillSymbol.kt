package com.sytenix.mapping.symbology

import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CorePictureFillSymbol
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.LoadableImplWithCore
import com.sytenix.Loadable

/**
 * A PictureFillSymbol defines 2D polygon geometries from an image (bitmap).
 */
public class PictureFillSymbol internal constructor(
    corePictureFillSymbol: CorePictureFillSymbol,
    addToCache: Boolean
) : FillSymbol(corePictureFillSymbol), Loadable by LoadableImplWithCore(corePictureFillSymbol) {

    /**
     * Constructs a picture fill symbol instance with an empty URL.
     */
    public constructor() : this(CorePictureFillSymbol(), true)

    /**
     * Constructs a picture fill symbol instance from image data at the specified URL.
     *
     * @param url The URL that points to the image from which the picture symbol will be created
     */
    public constructor(url: String) : this(CorePictureFillSymbol(url), true)

    /**
     * The angle to rotate the image.
     */
    public var angle: Double
        get() = corePictureFillSymbol.angle
        set(value) {
            corePictureFillSymbol.angle = value
        }

    /**
     * The height of the picture.
     */
    public var height: Float
        get() = corePictureFillSymbol.height
        set(value) {
            corePictureFillSymbol.height = value
        }

    /**
     * The image used to draw the picture symbol as a bitmap drawable. `null` if there
     * is no image set.
     */
    private var _image: BitmapDrawable? = null
    public val image: BitmapDrawable?
        get() {
            // Only a non-null image is kept. With no core image, each access asks the core again,
            // and once cached, later changes to the core image are not reflected here.
            if (_image == null) {
                _image = corePictureFillSymbol.image?.bitmapDrawable
            }
            return _image
        }

    /**
     * The offset in the x direction. Can be negative.
     */
    public var offsetX: Double
        get() = corePictureFillSymbol.offsetX
        set(value) {
            corePictureFillSymbol.offsetX = value
        }

    /**
     * The offset in the y direction. Can be negative.
     */
    public var offsetY: Double
        get() = corePictureFillSymbol.offsetY
        set(value) {
            corePictureFillSymbol.offsetY = value
        }

    /**
     * Opacity of this symbol.
     */
    public var opacity: Float
        get() = corePictureFillSymbol.opacity
        set(value) {
            corePictureFillSymbol.opacity = value
        }

    /**
     * The amount to scale the image in the x direction.
     */
    public var scaleX: Double
        get() = corePictureFillSymbol.scaleX
        set(value) {
            corePictureFillSymbol.scaleX = value
        }

    /**
     * The amount to scale the image in the y direction.
     */
    public var scaleY: Double
        get() = corePictureFillSymbol.scaleY
        set(value) {
            corePictureFillSymbol.scaleY = value
        }

    /**
     * The URL that points to the image from which the picture symbol will be created.
     */
    public val url: String
        get() = corePictureFillSymbol.url

    /**
     * The width of the picture.
     */
    public var width: Float
        get() = corePictureFillSymbol.width
        set(value) {
            corePictureFillSymbol.width = value
        }

    /**
     * Converts a picture fill symbol to a multilayer symbol.
     *
     * The multilayer symbol will be created from the properties from the originating symbol.
     *
     * @return The converted symbol.
     */
    public fun toMultilayerSymbol(): MultilayerPolygonSymbol {
        // `!!` assumes the core conversion always yields a polygon multilayer symbol.
        return MultilayerPolygonSymbol.Factory.convertToPublic(corePictureFillSymbol.toMultilayerSymbol())!!
    }

    override fun clone(): PictureFillSymbol {
        // The cast relies on cloning a CorePictureFillSymbol yielding the same core type, and the
        // result is wrapped through the caching Factory.
        return Factory.convertToPublic(corePictureFillSymbol.clone() as CorePictureFillSymbol)!!
    }

    override fun equals(other: Any?): Boolean {
        // Equality is decided by the core symbols, not by wrapper identity or the locally held
        // image.
        return other is PictureFillSymbol && corePictureFillSymbol.equals(other.corePictureFillSymbol)
    }

    internal val corePictureFillSymbol: CorePictureFillSymbol = corePictureFillSymbol

    companion object {
        /**
         * Creates a PictureFillSymbol with the supplied bitmap.
         *
         * @param image A bitmap drawable containing a 2D image.
         * @return A new instance of PictureFillSymbol using the supplied bitmap.
         */
        public fun createWithImage(image: BitmapDrawable) : PictureFillSymbol {
            // Passing true registers the new wrapper in the Factory cache through init, the same
            // as the public constructors.
            val pictureMarker = PictureFillSymbol(CorePictureFillSymbol(image.coreImage), true)
            // Keeps the caller's own drawable, so image returns that instance instead of one
            // converted back from the core image.
            pictureMarker._image = image
            return pictureMarker
        }
    }

    /**
     * This block must stay below the corePictureFillSymbol declaration. Kotlin runs initializers
     * in textual order, so placing it earlier would cache an unassigned core.
     */
    init {
        if (addToCache) {
            Factory.cache(this.corePictureFillSymbol, this)
        }
    }

    public object Factory :
        WrapperCachingFactory<CorePictureFillSymbol, PictureFillSymbol>(::PictureFillSymbol)
}
