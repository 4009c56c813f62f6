package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLStyle
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a KML style available to all features in a KML dataset, via a style URL reference.
 *
 * The internal constructor wraps an already created [coreKmlStyle].
 */
public class KmlStyle internal constructor(internal val coreKmlStyle: CoreKMLStyle) {

    /**
     * Cached public wrappers for the sub-styles. Null means not read yet, or cleared by a setter.
     */
    private var _iconStyle: KmlIconStyle? = null
    private var _labelStyle: KmlLabelStyle? = null
    private var _lineStyle: KmlLineStyle? = null
    private var _polygonStyle: KmlPolygonStyle? = null

    /**
     * Creates a new, empty [KmlStyle].
     */
    public constructor() : this(CoreKMLStyle())

    /**
     * The icon style for a KmlPoint.
     */
    public var iconStyle: KmlIconStyle?
        get() {
            // Wrapped on the first read. While the core style stays null, each read asks the core
            // again.
            if (_iconStyle == null) {
                _iconStyle = KmlIconStyle.Factory.convertToPublic(coreKmlStyle.iconStyle)
            }
            return _iconStyle
        }
        set(value) {
            // Setters update both the cache and the core style. Passing null removes the sub-style
            // and clears the cache.
            _iconStyle = value
            coreKmlStyle.iconStyle = value?.coreKmlIconStyle
        }

    /**
     * The label style for a KmlPoint.
     */
    public var labelStyle: KmlLabelStyle?
        get() {
            if (_labelStyle == null) {
                _labelStyle = KmlLabelStyle.Factory.convertToPublic(coreKmlStyle.labelStyle)
            }
            return _labelStyle
        }
        set(value) {
            _labelStyle = value
            coreKmlStyle.labelStyle = value?.coreKmlLabelStyle
        }

    /**
     * The line style for a KmlLineString.
     */
    public var lineStyle: KmlLineStyle?
        get() {
            if (_lineStyle == null) {
                _lineStyle = KmlLineStyle.Factory.convertToPublic(coreKmlStyle.lineStyle)
            }
            return _lineStyle
        }
        set(value) {
            _lineStyle = value
            coreKmlStyle.lineStyle = value?.coreKmlLineStyle
        }

    /**
     * The polygon style for a KmlPolygon.
     */
    public var polygonStyle: KmlPolygonStyle?
        get() {
            if (_polygonStyle == null) {
                _polygonStyle = KmlPolygonStyle.Factory.convertToPublic(coreKmlStyle.polygonStyle)
            }
            return _polygonStyle
        }
        set(value) {
            _polygonStyle = value
            coreKmlStyle.polygonStyle = value?.coreKmlPolygonStyle
        }

    /**
     * The constructor has no addToCache flag, so KmlStyle never registers itself in a wrapper
     * cache.
     */
    internal object Factory : WrappingFactory<CoreKMLStyle, KmlStyle>(
        ::KmlStyle
    )
}
