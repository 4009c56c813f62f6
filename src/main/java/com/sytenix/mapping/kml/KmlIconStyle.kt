package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLIconStyle
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The icon style describes the icon used for a point marker.
 */
public class KmlIconStyle internal constructor(internal val coreKmlIconStyle: CoreKMLIconStyle) : KmlColorStyle(coreKmlIconStyle) {

    public object Factory : WrappingFactory<CoreKMLIconStyle, KmlIconStyle>(::KmlIconStyle)

    /**
     * Direction where the icon is pointing. Zero points north.
     */
    public var heading: Double
        get() = coreKmlIconStyle.heading
        set(value) {
            coreKmlIconStyle.heading = value
        }

    private var _hotSpot: KmlImageCoordinate? = null

    /**
     * The hot spot identifies the point of the image that is placed in relation to the geometry on the map.
     */
    public var hotSpot: KmlImageCoordinate?
        get() {
            // The hot spot is fetched from the core on the first non-null read and kept after
            // that. A null hot spot is fetched again on each read.
            if (_hotSpot == null) {
                _hotSpot = KmlImageCoordinate.Factory.convertToPublic(coreKmlIconStyle.hotSpot)
            }
            return _hotSpot
        }
        set(value) {
            // Setting null clears both the cache and the core value, so the next read asks the
            // core again.
            _hotSpot = value
            coreKmlIconStyle.hotSpot = value?.coreKmlImageCoordinate
        }

    private var _icon: KmlIcon? = null

    /**
     * The icon that contains the location of the pushpin image.
     */
    public var icon: KmlIcon?
        get() {
            // This follows the same rule as hotSpot: a non-null icon is kept after the first read,
            // and a null icon is fetched again each time.
            if (_icon == null) {
                _icon = KmlIcon.Factory.convertToPublic(coreKmlIconStyle.icon)
            }
            return _icon
        }
        set(value) {
            _icon = value
            coreKmlIconStyle.icon = value?.coreKmlIcon
        }

    /**
     * The scaling of the icon. A value of 1.0 corresponds to the usual size image for the display.
     */
    public var scale: Double
        get() = coreKmlIconStyle.scale
        set(value) {
            coreKmlIconStyle.scale = value
        }

    /**
     * Creates a new instance.
     *
     * @param icon The style icon. It can be null.
     * @param scale The scaling value.
     */
    public constructor(icon: KmlIcon? = null, scale: Double = 1.0) : this(CoreKMLIconStyle(icon?.coreKmlIcon, scale)) {
        // The passed icon is cached so the getter returns it. The hot spot is left to be fetched
        // lazily from the core.
        _icon = icon
    }

}
