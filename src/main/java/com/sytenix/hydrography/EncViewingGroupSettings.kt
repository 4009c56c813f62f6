package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCViewingGroupSettings
import com.sytenix.internal.wrapping.WrappingFactory

/** Settings for ENC layer viewing groups.
 *
 * This class contains only the viewing groups that can be turned off.
 */
public class EncViewingGroupSettings(internal val coreEncViewingGroupSettings: CoreENCViewingGroupSettings) {

    /** Whether to include 'allIsolatedDangers' viewing group. */
    public var includeAllIsolatedDangers: Boolean
        get() = coreEncViewingGroupSettings.allIsolatedDangers
        set(value) {
            // Each include property maps one to one onto a core field of the same name without the
            // include prefix, and the setter writes through with no local copy.
            coreEncViewingGroupSettings.allIsolatedDangers = value
        }

    /** Whether to include 'archipelagicSeaLanes' viewing group. */
    public var includeArchipelagicSeaLanes: Boolean
        get() = coreEncViewingGroupSettings.archipelagicSeaLanes
        set(value) {
            coreEncViewingGroupSettings.archipelagicSeaLanes = value
        }

    /** Whether to include 'boundariesAndLimits' viewing group. */
    public var includeBoundariesAndLimits: Boolean
        get() = coreEncViewingGroupSettings.boundariesAndLimits
        set(value) {
            coreEncViewingGroupSettings.boundariesAndLimits = value
        }

    /** Whether to include 'buoysBeaconsAidsToNavigation' viewing group. */
    public var includeBuoysBeaconsAidsToNavigation: Boolean
        get() = coreEncViewingGroupSettings.buoysBeaconsAidsToNavigation
        set(value) {
            coreEncViewingGroupSettings.buoysBeaconsAidsToNavigation = value
        }

    /** Whether to include 'buoysBeaconsStructures' viewing group. */
    public var includeBuoysBeaconsStructures: Boolean
        get() = coreEncViewingGroupSettings.buoysBeaconsStructures
        set(value) {
            coreEncViewingGroupSettings.buoysBeaconsStructures = value
        }

    /** Whether to include 'chartScaleBoundaries' viewing group. */
    public var includeChartScaleBoundaries: Boolean
        get() = coreEncViewingGroupSettings.chartScaleBoundaries
        set(value) {
            coreEncViewingGroupSettings.chartScaleBoundaries = value
        }

    /** Whether to include 'depthContours' viewing group. */
    public var includeDepthContours: Boolean
        get() = coreEncViewingGroupSettings.depthContours
        set(value) {
            coreEncViewingGroupSettings.depthContours = value
        }

    /** Whether to include 'dryingLine' viewing group. */
    public var includeDryingLine: Boolean
        get() = coreEncViewingGroupSettings.dryingLine
        set(value) {
            coreEncViewingGroupSettings.dryingLine = value
        }

    /** Whether to include 'lights' viewing group. */
    public var includeLights: Boolean
        get() = coreEncViewingGroupSettings.lights
        set(value) {
            coreEncViewingGroupSettings.lights = value
        }

    /** Whether to include 'magneticVariation' viewing group. */
    public var includeMagneticVariation: Boolean
        get() = coreEncViewingGroupSettings.magneticVariation
        set(value) {
            coreEncViewingGroupSettings.magneticVariation = value
        }

    /** Whether to include 'otherMiscellaneous' viewing group. */
    public var includeOtherMiscellaneous: Boolean
        get() = coreEncViewingGroupSettings.otherMiscellaneous
        set(value) {
            coreEncViewingGroupSettings.otherMiscellaneous = value
        }

    /** Whether to include 'prohibitedAndRestrictedAreas' viewing group. */
    public var includeProhibitedAndRestrictedAreas: Boolean
        get() = coreEncViewingGroupSettings.prohibitedAndRestrictedAreas
        set(value) {
            coreEncViewingGroupSettings.prohibitedAndRestrictedAreas = value
        }

    /** Whether to include 'seabed' viewing group. */
    public var includeSeabed: Boolean
        get() = coreEncViewingGroupSettings.seabed
        set(value) {
            coreEncViewingGroupSettings.seabed = value
        }

    /** Whether to include 'shipsRoutingSystemsAndFerryRoutes' viewing group. */
    public var includeShipsRoutingSystemsAndFerryRoutes: Boolean
        get() = coreEncViewingGroupSettings.shipsRoutingSystemsAndFerryRoutes
        set(value) {
            coreEncViewingGroupSettings.shipsRoutingSystemsAndFerryRoutes = value
        }

    /** Whether to include 'spotSoundings' viewing group. */
    public var includeSpotSoundings: Boolean
        get() = coreEncViewingGroupSettings.spotSoundings
        set(value) {
            coreEncViewingGroupSettings.spotSoundings = value
        }

    /** Whether to include 'standardMiscellaneous' viewing group. */
    public var includeStandardMiscellaneous: Boolean
        get() = coreEncViewingGroupSettings.standardMiscellaneous
        set(value) {
            coreEncViewingGroupSettings.standardMiscellaneous = value
        }

    /** Whether to include 'submarineCablesAndPipelines' viewing group. */
    public var includeSubmarineCablesAndPipelines: Boolean
        get() = coreEncViewingGroupSettings.submarineCablesAndPipelines
        set(value) {
            coreEncViewingGroupSettings.submarineCablesAndPipelines = value
        }

    /** Whether to include 'tidal' viewing group. */
    public var includeTidal: Boolean
        get() = coreEncViewingGroupSettings.tidal
        set(value) {
            coreEncViewingGroupSettings.tidal = value
        }


    /** Restores the settings to their default values. */
    public fun resetToDefaults() {
        // None of the include values are held in this wrapper, so after a reset every getter
        // reflects the restored core values without any refresh here.
        coreEncViewingGroupSettings.resetToDefaults()
    }

    /**
     * The factory builds a wrapper around an existing core instance through the primary
     * constructor. Two wrappers around the same core object see each other's changes, because all
     * state lives in that core object.
     */
    internal object Factory : WrappingFactory<CoreENCViewingGroupSettings, EncViewingGroupSettings>(
        ::EncViewingGroupSettings
    )
}
