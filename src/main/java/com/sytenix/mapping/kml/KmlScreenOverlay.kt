package com.sytenix.mapping.kml

import com.sytenix.Color
import com.sytenix.internal.jni.CoreKMLScreenOverlay
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A screen overlay defines a rectangular raster image to be drawn on the client screen. In contrast to a GroundOverlay,
 * a screen overlay doesn't have a geographic location, instead its position is defined with three KmlImageCoordinates:
 * one for the location of the overlay's image on the screen, another for the location of that same point on the overlay,
 * and yet another for the location of the rotationCoordinate.
 *
 * The internal constructor wraps an existing [coreKmlScreenOverlay] and adds it to the Factory cache if
 * [addToCache] is true.
 */
public class KmlScreenOverlay internal constructor(
    internal val coreKmlScreenOverlay: CoreKMLScreenOverlay,
    addToCache: Boolean
) : KmlNode(coreKmlScreenOverlay) {

    /**
     * These cache the public wrappers. Null means not fetched yet, so a getter asks the core
     * object again on every call while the core value stays null.
     */
    private var _overlayCoordinate: KmlImageCoordinate? = null
    private var _rotationCoordinate: KmlImageCoordinate? = null
    private var _screenCoordinate: KmlImageCoordinate? = null
    private var _size: KmlImageCoordinate? = null
    private var _icon: KmlIcon? = null

    init {
        // Registers this instance in the Factory cache for its core object so the Factory can
        // return it for that core object.
        if (addToCache) Factory.cache(coreKmlScreenOverlay, this)
    }

    /**
     * Creates a [KmlScreenOverlay] with the given [icon].
     */
    public constructor(icon: KmlIcon?) : this(CoreKMLScreenOverlay(icon?.coreKmlIcon), true) {
        // Keeps the caller's icon instance, so the icon getter returns that object instead of
        // building a new wrapper.
        _icon = icon
    }

    /**
     * The color of the overlay's image.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreKmlScreenOverlay.color)!!
        set(value) {
            coreKmlScreenOverlay.color = value.coreColor
        }

    /**
     * The drawing order of the overlay.
     */
    public var drawOrder: Int
        get() = coreKmlScreenOverlay.drawOrder
        set(value) {
            coreKmlScreenOverlay.drawOrder = value
        }

    /**
     * The coordinate defining the overlay's image.
     */
    public var icon: KmlIcon?
        get() {
            // Wrapped lazily on the first read, then the cached wrapper is returned.
            if (_icon == null) {
                _icon = KmlIcon.Factory.convertToPublic(coreKmlScreenOverlay.icon)
            }
            return _icon
        }
        set(value) {
            // The cached wrapper and the core value change together, so the getter returns what
            // was set. Setting null clears both, and the next read queries the core object again.
            _icon = value
            coreKmlScreenOverlay.icon = value?.coreKmlIcon
        }

    /**
     * The coordinate on the overlay's image to be positioned at the location of the screenCoordinate.
     */
    public var overlayCoordinate: KmlImageCoordinate?
        get() {
            // Same lazy pattern as icon: wrap once, then reuse the cached instance.
            if (_overlayCoordinate == null) {
                _overlayCoordinate =
                    KmlImageCoordinate.Factory.convertToPublic(coreKmlScreenOverlay.overlayCoordinate)
            }
            return _overlayCoordinate
        }
        set(value) {
            // Cache and core value are updated together so the getter does not return a stale
            // wrapper.
            _overlayCoordinate = value
            coreKmlScreenOverlay.overlayCoordinate = value?.coreKmlImageCoordinate
        }

    /**
     * The rotation of the screen overlay in degrees. It is applied before the screenCoordinate.
     */
    public var rotation: Double
        get() = coreKmlScreenOverlay.rotation
        set(value) {
            coreKmlScreenOverlay.rotation = value
        }

    /**
     * The coordinate defining the location around which the screen overlay will be rotated.
     */
    public var rotationCoordinate: KmlImageCoordinate?
        get() {
            if (_rotationCoordinate == null) {
                _rotationCoordinate =
                    KmlImageCoordinate.Factory.convertToPublic(coreKmlScreenOverlay.rotationCoordinate)
            }
            return _rotationCoordinate
        }
        set(value) {
            _rotationCoordinate = value
            coreKmlScreenOverlay.rotationCoordinate = value?.coreKmlImageCoordinate
        }

    /**
     * The coordinate on the screen where the overlay image is to be drawn. This value is relative to the lower-left corner
     * of the screen.
     */
    public var screenCoordinate: KmlImageCoordinate?
        get() {
            if (_screenCoordinate == null) {
                _screenCoordinate =
                    KmlImageCoordinate.Factory.convertToPublic(coreKmlScreenOverlay.screenCoordinate)
            }
            return _screenCoordinate
        }
        set(value) {
            _screenCoordinate = value
            coreKmlScreenOverlay.screenCoordinate = value?.coreKmlImageCoordinate
        }

    /**
     * The size of the overlay's image to be drawn on the screen.
     */
    public var size: KmlImageCoordinate?
        get() {
            if (_size == null) {
                _size = KmlImageCoordinate.Factory.convertToPublic(coreKmlScreenOverlay.size)
            }
            return _size
        }
        set(value) {
            _size = value
            coreKmlScreenOverlay.size = value?.coreKmlImageCoordinate
        }

    /**
     * Creates wrappers through the (core object, addToCache) constructor.
     */
    internal object Factory : WrapperCachingFactory<
            CoreKMLScreenOverlay,
            KmlScreenOverlay,
            >(::KmlScreenOverlay)
}
