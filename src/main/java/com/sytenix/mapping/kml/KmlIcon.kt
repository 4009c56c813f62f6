package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLIcon
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The KmlIcon represents an icon resource. This is used in KmlGroundOverlays or in
 * KmlStyles (as KmlIconStyle).
 */
public class KmlIcon internal constructor(internal val coreKmlIcon: CoreKMLIcon) {

    /**
     * KmlIcon keeps no local fields, and every property reads and writes the core icon directly.
     * Two wrappers of one core icon therefore always see the same values.
     */
    public object Factory : WrappingFactory<CoreKMLIcon, KmlIcon>(::KmlIcon)

    /**
     * Loading refresh interval.
     */
    public var refreshInterval: Long
        get() = coreKmlIcon.refreshInterval
        set(value) {
            coreKmlIcon.refreshInterval = value
        }

    /**
     * Loading refresh mode.
     */
    public var refreshMode: KmlRefreshMode
        get() = KmlRefreshMode.Factory.convertToPublic(coreKmlIcon.refreshMode)
        set(value) {
            coreKmlIcon.refreshMode = value.coreKmlRefreshMode
        }

    /**
     * The URI for the image described.
     */
    public val uri: String
        get() = coreKmlIcon.uri

    /**
     * Specifies a mode for refreshing an image being viewed.
     */
    public var viewRefreshMode: KmlViewRefreshMode
        get() = KmlViewRefreshMode.Factory.convertToPublic(coreKmlIcon.viewRefreshMode)
        set(value) {
            coreKmlIcon.viewRefreshMode = value.coreKmlViewRefreshMode
        }

    /**
     * Sets a timeout time.
     */
    public var viewRefreshTime: Long
        get() = coreKmlIcon.viewRefreshTime
        set(value) {
            coreKmlIcon.viewRefreshTime = value
        }

    /**
     * Creates a new instance.
     *
     * @param uri The URI to the image that the `KmlIcon` represents.
     */
    public constructor(uri: String) : this(CoreKMLIcon(uri))
}
