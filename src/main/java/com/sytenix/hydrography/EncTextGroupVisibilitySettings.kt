package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCTextGroupVisibilitySettings
import com.sytenix.internal.wrapping.WrappingFactory

/** Settings for the ENC text group visibility.
 *
 * This class contains only the text groups that can be turned off.
 */
public class EncTextGroupVisibilitySettings(internal val coreEncTextGroupVisibilitySettings: CoreENCTextGroupVisibilitySettings) {

    /** Whether to include 'Berth Numbers' text. */
    public var includeBerthNumber: Boolean
        get() = coreEncTextGroupVisibilitySettings.berthNumber
        set(value) {
            // The setter writes straight through to the core object and no copy is kept here, so
            // the getter always reads back whatever the core object now holds.
            coreEncTextGroupVisibilitySettings.berthNumber = value
        }

    /** Whether to include 'Current Velocity' text. */
    public var includeCurrentVelocity: Boolean
        get() = coreEncTextGroupVisibilitySettings.currentVelocity
        set(value) {
            coreEncTextGroupVisibilitySettings.currentVelocity = value
        }

    /** Whether to include 'Geographic Names' text. */
    public var includeGeographicNames: Boolean
        get() = coreEncTextGroupVisibilitySettings.geographicNames
        set(value) {
            coreEncTextGroupVisibilitySettings.geographicNames = value
        }

    /** Whether to include 'Height of Islet or Land Feature' text. */
    public var includeHeightOfIsletOrLandFeature: Boolean
        get() = coreEncTextGroupVisibilitySettings.heightOfIsletOrLandFeature
        set(value) {
            coreEncTextGroupVisibilitySettings.heightOfIsletOrLandFeature = value
        }

    /** Whether to include 'Important Text' text. */
    public var includeImportantText: Boolean
        get() = coreEncTextGroupVisibilitySettings.importantText
        set(value) {
            coreEncTextGroupVisibilitySettings.importantText = value
        }

    /** Whether to include 'Light description' text. */
    public var includeLightDescription: Boolean
        get() = coreEncTextGroupVisibilitySettings.lightDescription
        set(value) {
            coreEncTextGroupVisibilitySettings.lightDescription = value
        }

    /** Whether to include 'Magnetic Variation and Swept Depth' text. */
    public var includeMagneticVariationAndSweptDepth: Boolean
        get() = coreEncTextGroupVisibilitySettings.magneticVariationAndSweptDepth
        set(value) {
            coreEncTextGroupVisibilitySettings.magneticVariationAndSweptDepth = value
        }

    /** Whether to include 'Names for Position Reporting' text. */
    public var includeNamesForPositionReporting: Boolean
        get() = coreEncTextGroupVisibilitySettings.namesForPositionReporting
        set(value) {
            coreEncTextGroupVisibilitySettings.namesForPositionReporting = value
        }

    /** Whether to include 'Nature of Seabed' text. */
    public var includeNatureOfSeabed: Boolean
        get() = coreEncTextGroupVisibilitySettings.natureOfSeabed
        set(value) {
            coreEncTextGroupVisibilitySettings.natureOfSeabed = value
        }

    /** Whether to include 'Note on Chart Data' text. */
    public var includeNoteOnChartData: Boolean
        get() = coreEncTextGroupVisibilitySettings.noteOnChartData
        set(value) {
            coreEncTextGroupVisibilitySettings.noteOnChartData = value
        }

    /** Restores the settings to their default values. */
    public fun resetToDefaults() {
        // No values are cached in this wrapper, so after a reset every include getter reads the
        // restored values from the core object.
        coreEncTextGroupVisibilitySettings.resetToDefaults()
    }

    /**
     * The factory builds a wrapper around an existing core instance through the primary
     * constructor; the wrapper and core object then share all state.
     */
    internal object Factory : WrappingFactory<CoreENCTextGroupVisibilitySettings, EncTextGroupVisibilitySettings>(
        ::EncTextGroupVisibilitySettings
    )
}
