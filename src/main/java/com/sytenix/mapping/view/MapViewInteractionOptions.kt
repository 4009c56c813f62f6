package com.sytenix.mapping.view

/**
 * Defines the ways in which users can interact with a [MapView].
 *
 * @property isEnabled A value indicating whether the basic interaction is enabled. When false,
 * user interaction such as pan and zoom are disabled regardless of their values. This is useful to
 * temporarily disable user interaction. The default is true (enabled).
 * @property zoomFactor The factor by which the current resolution will change when zooming in or
 * out one incremental step. For example, the default value of 2 means that the resolution will
 * change by a factor of 1/2 when zooming in one step and a factor of 2 when zooming out one step.
 * A value of 4 means that the resolution will change by a factor of 1/4 when zooming in one step
 * and a factor of 4 when zooming out one step.
 * @property isFlingEnabled A value indicating whether touching and quickly moving the [MapView]
 * will scroll the map in that direction. The default is true.
 * @property isPanEnabled A value indicating whether to allow the user to pan the [MapView].
 * The default is true.
 * @property isZoomEnabled A value indicating whether to allow the user to zoom into and out of
 * the [MapView]. The default is true.
 * @property isRotateEnabled A value indicating whether to allow the [MapView] to display rotation
 * visuals. The default is true.
 * @property snapToNorthThreshold Sets desired threshold in degrees for the automatic "snap to
 * north" behavior. The units are degrees in the range [0-180]. If the provided value causes the map
 * to gravitate to between +/- threshold around true north, the view will snap to north. To disable
 * this behavior provide a value of 0; default is 7.5.
 * @property isMagnifierEnabled A value indicating whether to allow the [MapView] to display the
 * magnifier view. The default is true.
 * @property allowMagnifierToPan A value indicating whether to allow the magnifier to pan the
 * [MapView] with zoom controls if the magnifier is at edges of the pan layer. The default is true.
 */
public data class MapViewInteractionOptions public constructor(
    override var isEnabled: Boolean = true,
    override var zoomFactor: Double = 2.0,
    override var isFlingEnabled: Boolean = true,
    override var isPanEnabled: Boolean = true,
    override var isZoomEnabled: Boolean = true,
    override var isRotateEnabled: Boolean = true,
    public var snapToNorthThreshold: Double = 7.5,
    public var isMagnifierEnabled: Boolean = true,
    public var allowMagnifierToPan: Boolean = true
) : InteractionOptions {
    /**
     * These checks run only at construction. The properties are var, so later assignments are not
     * re-validated here.
     */
    init {
        // Throws IllegalArgumentException for 0 or negative values. With the default of 2.0, one
        // step in halves the resolution and one step out doubles it. Values between 0 and 1 also
        // pass this check.
        require(zoomFactor > 0) {
            "Zoom factor cannot be less than or equal to 0."
        }
        // The range is inclusive at both ends: 0.0 (snapping off) and 180.0 are accepted, and
        // values such as -0.1 or 180.1 throw IllegalArgumentException.
        require(snapToNorthThreshold in 0.0..180.0) {
            "Snap to north threshold represents the number of degrees above or below zero below " +
                "which the MapView's orientation will bet set to exactly 0 (north). Cannot have a " +
                "snap to north threshold of less than 0 or above 180."
        }
    }
}
