package com.sytenix.mapping.view

import android.graphics.drawable.BitmapDrawable

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Polygon
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreImageFrame
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

import kotlinx.coroutines.flow.StateFlow

/**
 * An image frame is an image with information about where it should be spatially embedded in a
 * map or scene.
 *
 * An image frame's spatial position can be defined in the following ways:
 * *  A quadrilateral, an arbitrary ring with four points describing the position of the image in
 * the map or scene.
 * *  An envelope.
 */
public class  ImageFrame : Loadable {

    /**
     * Creates an [ImageFrame] with a specified image URI (URI to an image).
     *
     * @param uri a [String] that represents either a URL or file path to an image.
     */
    public constructor(uri: String) : this(CoreImageFrame(uri))

    /**
     * Creates an [ImageFrame] with a specified URI (URI to an image) and [Envelope].
     *
     * @param uri a [String] that represents either a URL or file path to an image.
     * @param extent the [Envelope] that defines the image frame
     */
    public constructor(uri: String, extent: Envelope) : this(CoreImageFrame(uri, extent.coreEnvelope)) {
        // Seeds the cache so that [extent] returns this same Envelope instance instead of
        // converting the native extent.
        _extent = extent
    }

    /**
     * Creates an [ImageFrame] with a specified URI (URI to an image) and [Polygon]. The polygon is
     * an arbitrary ring with four points.
     *
     * @param uri a [String] that represents either a URL or file path to an image.
     * @param quadrilateral the [Polygon] that defines the image frame
     */
    public constructor(uri: String, quadrilateral: Polygon) : this(CoreImageFrame(uri, quadrilateral.corePolygon)) {
        // Seeds the cache so that [quadrilateral] returns this same Polygon instance instead of
        // converting the native one.
        _quadrilateral = quadrilateral
    }

    /**
     * The enclosing [Envelope] for the image frame.
     */
    public val extent: Envelope
        get() =
            _extent ?: run {
                // The first read converts the native extent and caches it. Later reads return the
                // cached Envelope and never query the native object again.
                Envelope.Factory.convertToPublic(coreImageFrame.extent).apply {
                    _extent = this
                }
            }

    /**
     * The image frame's image, or null if there is none.
     */
    public val image: BitmapDrawable?
        get() = _image ?: coreImageFrame.image?.bitmapDrawable.also { _image = it }

    /**
     * The image frame's quadrilateral defining a ring with four points.
     */
    public val quadrilateral: Polygon
        get() =
            _quadrilateral ?: run {
                // Converted once and cached, like [extent]. Later reads never query the native
                // quadrilateral again.
                Polygon.Factory.convertToPublic(coreImageFrame.quadrilateral).apply {
                    _quadrilateral = this
                }
            }

    /**
     * The image frame's URI, which is the URI to its image.
     */
    public val uri: String
        get() = coreImageFrame.uri

    /** An internal handler for core image frame object. */
    internal val coreImageFrame: CoreImageFrame

    /** Private backing property of [image]. */
    private var _image: BitmapDrawable? = null

    /**
     * Private backing property of [extent]. If an [Envelope] was supplied in the constructor, that
     * [Envelope] is assigned to this property; otherwise, the [CoreImageFrame.extent] will be
     * converted to an [Envelope].
     */
    private var _extent: Envelope? = null

    /**
     * Private backing property of [quadrilateral]. If a [Polygon] was supplied in the constructor,
     * that [Polygon] is assigned to this property;  otherwise, the [CoreImageFrame.quadrilateral]
     * will be converted to a [Polygon].
     */
    private var _quadrilateral: Polygon? = null

    /** Implements the loadable pattern for this class. */
    private val loadableImpl: LoadableImplWithCore

    /**
     * Creates a [ImageFrame] with the specified native resource handle.
     *
     * @param coreImageFrame The native resource handle.
     */
    internal constructor(coreImageFrame: CoreImageFrame) {
        // The loadable helper below wraps this same native object, so load state and frame data
        // stay on one handle.
        this.coreImageFrame = coreImageFrame
        loadableImpl = LoadableImplWithCore(coreImageFrame)
    }

    /**
     * Cancels loading this Loadable.
     */
    public override fun cancelLoad() {
        loadableImpl.cancelLoad()
    }

    /**
     * The current [LoadStatus] of this Loadable.
     */
    public override val loadStatus: StateFlow<LoadStatus>
        get() = loadableImpl.loadStatus

    /**
     * Loads the Loadable. If the operation fails it can be retried using [retryLoad].
     */
    public override suspend fun load(): Result<Unit> = loadableImpl.load()

    /**
     * Retries loading this Loadable.
     */
    public override suspend fun retryLoad(): Result<Unit> = loadableImpl.retryLoad()

    /**
     * These factories can assign the private caches in `apply` because a companion object can
     * reach private members of its class.
     */
    public companion object {

        /**
         * Creates a [ImageFrame] with a specified [BitmapDrawable] and [Envelope].
         *
         * @param image the [BitmapDrawable] of the image frame
         * @param extent the [Envelope] that defines the image frame
         */
        public fun createWithImageAndExtent(image: BitmapDrawable, extent: Envelope): ImageFrame =
            ImageFrame(CoreImageFrame(image.coreImage, extent.coreEnvelope)).apply {
                // Caches the caller's BitmapDrawable and Envelope so the getters return these
                // instances rather than converting from native.
                _image = image
                _extent = extent
            }

        /**
         * Creates a [ImageFrame] with a specified [BitmapDrawable] and [Polygon]. The polygon is
         * an arbitrary ring with four points.
         *
         * @param image the [BitmapDrawable] of the image frame
         * @param quadrilateral the [Polygon] that defines the image frame
         */
        public fun createWithImageAndQuadrilateral(image: BitmapDrawable, quadrilateral: Polygon): ImageFrame =
            ImageFrame(CoreImageFrame(image.coreImage, quadrilateral.corePolygon)).apply {
                // Caches the caller's BitmapDrawable and Polygon so the getters return these
                // instances rather than converting from native.
                _image = image
                _quadrilateral = quadrilateral
            }
    }

    /**
     * Wraps an existing native image frame. The caches start empty and are filled on first read.
     */
    internal object Factory : WrappingFactory<CoreImageFrame, ImageFrame>(
        { coreImageFrame -> ImageFrame(coreImageFrame) }
    )
}
