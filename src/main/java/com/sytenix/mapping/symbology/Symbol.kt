package com.sytenix.mapping.symbology

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Color
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper.Factory.convertToPublic
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreSymbol
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.symbology.Symbol.Factory.convertToPublic
import com.sytenix.mapping.symbology.SymbolType.Factory.convertToPublic
import java.util.concurrent.CancellationException

/**
 * An abstract base class for symbols.
 */
public sealed class Symbol(internal val coreSymbol: CoreSymbol) : JsonSerializable by JsonSerializableImpl(coreSymbol) {

    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * The type of symbol.
     */
    internal val objectType: SymbolType
        get() = coreSymbol.objectType.convertToPublic()

    /**
     * JSON of the symbol that is unknown, read from the core symbol on first access.
     */
    internal val unknownJson: Map<String, Any?>
        get() {
            // The core symbol is read only on the first access; later reads return the same
            // converted map.
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreSymbol.unknownJSON.convertToPublic()
            }
            return _unknownJson
        }

    /**
     * JSON of the symbol that is unsupported, read from the core symbol on first access.
     */
    internal val unsupportedJson: Map<String, Any?>
        get() {
            // The core symbol is read only on the first access; later reads return the same
            // converted map.
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreSymbol.unsupportedJSON.convertToPublic()
            }
            return _unsupportedJson
        }

    /**
     * Creates a duplicate that is a deep-copy of the original object.
     */
    public abstract fun clone(): Symbol

    /**
     * Returns a bitmap of the symbol with the specified size and backgroundColor.
     *
     * @param screenScale the screen density to use for the symbol swatch
     * @param width the desired bitmap width in pixels
     * @param height the desired bitmap height in pixels
     * @param backgroundColor the color used as a background
     */
    public suspend fun createSwatch(
        screenScale: Float,
        width: Float? = null,
        height: Float? = null,
        backgroundColor: Color = Color.transparent
    ): Result<BitmapDrawable> {
        // Any failure, including the NullPointerException from the !! checks and cancellation, is
        // held in the Result until the check below.
        val result = runCatching {
            // The image size is only passed on when both width and height are given
            val task = if (width != null && height != null) {
                coreSymbol.createSwatchWithImageSizeAsync(
                    width,
                    height,
                    screenScale,
                    backgroundColor.coreColor
                ).convertToPublic<Any?>()!!
            } else {
                // For example, width = 100f with height = null lands here, so the given width is
                // dropped and no image size is passed.
                coreSymbol.createSwatchAsync(
                    backgroundColor.coreColor,
                    screenScale
                ).convertToPublic<Any?>()!!
            }
            task.await {
                it.valueAsImage.bitmapDrawable
            }
        }
        // Cancellation is not reported as a failed result
        val exception = result.exceptionOrNull()
        // runCatching also captures the CancellationException thrown when the calling coroutine is
        // cancelled, so it is rethrown here to let cancellation reach the caller instead of
        // returning it inside the Result.
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Returns a bitmap of the symbol with the specified size and backgroundColor.
     *
     * @param screenScale the scale to be used in creating the image
     * @param width the desired bitmap width in pixels
     * @param height the desired bitmap height in pixels
     * @param geometry the geometry to render with this symbol
     * @param backgroundColor the color used as a background
     */
    public suspend fun createSwatch(
        screenScale: Float,
        width: Float,
        height: Float,
        geometry: Geometry,
        backgroundColor: Color = Color.transparent
    ): Result<BitmapDrawable> {
        val result = runCatching {
            // This overload always passes a size and a geometry, unlike the one above.
            val task = coreSymbol.createSwatchWithGeometryAsync(
                width,
                height,
                screenScale,
                backgroundColor.coreColor,
                geometry.coreGeometry
            ).convertToPublic<Any?>()!!
            task.await {
                it.valueAsImage.bitmapDrawable
            }
        }
        // Cancellation is not reported as a failed result
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Symbol) {
            return false
        }
        // Equality and hashCode both rest on coreSymbol, so two wrappers over the same core symbol
        // agree on both.
        return this.coreSymbol == other.coreSymbol
    }

    override fun hashCode(): Int {
        return coreSymbol.hash.toInt()
    }

    public companion object {
        /**
         * Creates a symbol from a JSON string, or returns null if that fails.
         */
        public fun fromJsonOrNull(json: String): Symbol? {
            return try {
                // Any Throwable from parsing or conversion gives null rather than propagating.
                CoreSymbol.fromJSON(json).convertToPublic()
            } catch (e: Throwable) {
                null
            }
        }
    }

    public object Factory: SymbolFactory()
}
