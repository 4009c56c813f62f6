package com.sytenix.mapping.symbology

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CorePictureMarkerSymbol
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A PictureMarkerSymbol is used to display points from an image (bitmap).
 */
public class PictureMarkerSymbol internal constructor(
    corePictureMarkerSymbol: CorePictureMarkerSymbol,
    addToCache: Boolean
) : MarkerSymbol(corePictureMarkerSymbol), Loadable by LoadableImplWithCore(corePictureMarkerSymbol) {

     /**
      * Constructs a picture marker symbol instance with an empty URL.
      */
    public constructor() : this(CorePictureMarkerSymbol(), true)

    /**
     * Constructs a picture marker symbol instance from image data at the specified URL.
     *
     * @param url The URL that points to the image from which the picture marker symbol will
     * be created
     */
    public constructor(url: String) : this(CorePictureMarkerSymbol(url), true)

    /**
     * The height of the picture marker.
     */
    public var height: Float
        get() = corePictureMarkerSymbol.height
        set(value) {
            corePictureMarkerSymbol.height = value
        }


    /**
     * The BitmapDrawable image used to draw the picture symbol. `null` if there
     * is no image set.
     */
    private var _image: BitmapDrawable? = null
    public val image: BitmapDrawable?
        get() {
            // Only a non-null image is kept. Without a core image, every access re-reads the core,
            // and once set, later core image changes are not picked up.
            if (_image == null) {
                _image = corePictureMarkerSymbol.image?.bitmapDrawable
            }
            return _image
        }

    /**
     * The opacity of the symbol.
     */
    public var opacity: Float
        get() = corePictureMarkerSymbol.opacity
        set(value) {
            corePictureMarkerSymbol.opacity = value
        }

    /**
     * The URL where the image is located.
     */
    public val url: String
        get() = corePictureMarkerSymbol.url

    /**
     * The width of the picture marker.
     */
    public var width: Float
        get() = corePictureMarkerSymbol.width
        set(value) {
            corePictureMarkerSymbol.width = value
        }

    /**
     * Converts a picture marker symbol to a multilayer symbol.
     *
     * The multilayer symbol will be created from the properties from the originating
     * symbol.
     *
     * @return The converted symbol.
     */
    public fun toMultilayerSymbol(): MultilayerPointSymbol {
        // `!!` assumes the core conversion always yields a point multilayer symbol.
        return MultilayerPointSymbol.Factory.convertToPublic(corePictureMarkerSymbol.toMultilayerSymbol())!!
    }

    override fun clone(): PictureMarkerSymbol {
        // The cast relies on cloning a CorePictureMarkerSymbol yielding the same core type, and
        // wrapping goes through the caching Factory.
        return Factory.convertToPublic(corePictureMarkerSymbol.clone() as CorePictureMarkerSymbol)!!
    }

    override fun equals(other: Any?): Boolean {
        // Equality depends only on the core symbols, not on wrapper identity or the held image.
        return (other is PictureMarkerSymbol) && (corePictureMarkerSymbol.equals(other.corePictureMarkerSymbol))
    }

    internal val corePictureMarkerSymbol: CorePictureMarkerSymbol = corePictureMarkerSymbol

    companion object {
        /**
         * Creates a PictureMarkerSymbol with the supplied bitmap.
         *
         * @param image A BitmapDrawable containing a 2D image.
         * @return A new instance of PictureMarkerSymbol using the supplied bitmap.
         */
        public fun createWithImage(image: BitmapDrawable) : PictureMarkerSymbol {
            // Passing true adds the wrapper to the Factory cache during init, matching the public
            // constructors.
            val pictureMarker = PictureMarkerSymbol(CorePictureMarkerSymbol(image.coreImage), true)
            // Stores the caller's drawable so image hands back that same instance instead of
            // converting the core image.
            pictureMarker._image = image
            return pictureMarker
        }
    }

    /**
     * This block must stay below the corePictureMarkerSymbol declaration, because initializers run
     * in textual order and an earlier placement would cache an unassigned core.
     */
    init {
        if (addToCache) {
            Factory.cache(this.corePictureMarkerSymbol, this)
        }
    }

    public object Factory :
        WrapperCachingFactory<CorePictureMarkerSymbol, PictureMarkerSymbol>(::PictureMarkerSymbol)
}
