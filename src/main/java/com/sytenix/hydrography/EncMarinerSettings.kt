package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCMarinerSettings
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Controls ways to styles mariner view for ENCs based on the IHO specification.
 */
public class EncMarinerSettings(internal val coreEncMarinerSettings: CoreENCMarinerSettings) {

    /**
     * Wraps a core mariner settings object; every property below reads and writes that object
     * directly.
     */
    public object Factory : WrappingFactory<CoreENCMarinerSettings, EncMarinerSettings>(
        creator = ::EncMarinerSettings
    )

    /**
     * The color scheme to apply to ENC features.
     */
    public var colorScheme: EncColorScheme
        get() = EncColorScheme.Factory.convertToPublic(coreEncMarinerSettings.colorScheme)
        set(value) {
            // Stores the core enum held by the value; the getter maps it back through Factory, so
            // a read after a write yields the same object.
            coreEncMarinerSettings.setColorScheme(value.coreEncColorScheme)
        }

    /**
     * The symbolization style to apply to ENC features.
     */
    public var pointSymbolizationType: EncPointSymbolizationType
        get() = EncPointSymbolizationType.Factory.convertToPublic(
            coreEncMarinerSettings.pointSymbolizationType
        )
        set(value) {
            // Same mapping as colorScheme; the getter returns one of the fixed objects in
            // EncPointSymbolizationType.
            coreEncMarinerSettings.setPointSymbolizationType(value.coreEncPointSymbolizationType)
        }

    /**
     * The area symbolization style to apply to ENC features.
     */
    public var areaSymbolizationType: EncAreaSymbolizationType
        get() = EncAreaSymbolizationType.Factory.convertToPublic(
            coreEncMarinerSettings.areaSymbolizationType
        )
        set(value) {
            coreEncMarinerSettings.setAreaSymbolizationType(value.coreEncAreaSymbolizationType)
        }

    /**
     * If true, low accuracy features will be shown.
     */
    public var displayLowAccuracy: Boolean
        get() = coreEncMarinerSettings.lowAccuracy
        set(value) {
            // Written through at once with no local copy, so a read after a write, or after
            // resetToDefaults, reflects the core value.
            coreEncMarinerSettings.lowAccuracy = value
        }

    /**
     * If true, then small contour generation will occur for isolated danger area features.
     */
    public var displayIsolatedDangers: Boolean
        get() = coreEncMarinerSettings.isolatedDangers
        set(value) {
            coreEncMarinerSettings.isolatedDangers = value
        }

    /**
     * If true, then NOBJNM symbol shapes will be shown even when OBJNLs are available.
     * If false, then hide NOBJNM symbols when OBJNLs are available.
     */
    public var displayNobjnm: Boolean
        get() = coreEncMarinerSettings.displayNOBJNM
        set(value) {
            coreEncMarinerSettings.displayNOBJNM = value
        }

    /**
     * If true, two independent shades will be used for wet/dry areas, else one generic land
     * color will be used for both.
     */
    public var displayTwoDepthShades: Boolean
        get() = coreEncMarinerSettings.twoDepthShades
        set(value) {
            coreEncMarinerSettings.twoDepthShades = value
        }

    /**
     * If true, labels will be shown for Contour depth values.
     */
    public var displayContourLabels: Boolean
        get() = coreEncMarinerSettings.labelContours
        set(value) {
            coreEncMarinerSettings.labelContours = value
        }

    /**
     * If true, labels will be shown for depth soundings and Safety contours.
     */
    public var displaySafetyContourLabels: Boolean
        get() = coreEncMarinerSettings.labelSafetyContours
        set(value) {
            coreEncMarinerSettings.labelSafetyContours = value
        }

    /**
     * The value of the deep water depth area color setting.
     */
    public var deepContour: Double
        get() = coreEncMarinerSettings.deepContour
        set(value) {
            // No range check and no ordering against shallowContour or safetyContour is enforced
            // here.
            coreEncMarinerSettings.deepContour = value
        }

    /**
     * The value of the shallow water depth area color setting.
     */
    public var shallowContour: Double
        get() = coreEncMarinerSettings.shallowContour
        set(value) {
            // Passed unchecked; any relation to deepContour and safetyContour is left to the core.
            coreEncMarinerSettings.shallowContour = value
        }

    /**
     * The value determines where splitting between shallow and deep water occurs for depth
     * areas and soundings.
     */
    public var safetyContour: Double
        get() = coreEncMarinerSettings.safetyContour
        set(value) {
            // Passed unchecked like the other contour depths.
            coreEncMarinerSettings.safetyContour = value
        }

    /**
     * If true, then the SDK will control the Shallow depth pattern visibility.
     */
    public var symbolizeShallowDepthPattern: Boolean
        get() = coreEncMarinerSettings.shallowDepthPattern
        set(value) {
            coreEncMarinerSettings.shallowDepthPattern = value
        }

    /**
     * If true, then the SDK will control "data quality" indications.
     */
    public var symbolizeDataQuality: Boolean
        get() = coreEncMarinerSettings.dataQuality
        set(value) {
            coreEncMarinerSettings.dataQuality = value
        }

    /**
     * If checked, then the ENC and other SDK features that apply the SCAMIN attribute will honor
     * those values.  If unchecked, they will be homogenized.
     */
    public var honorScaMin: Boolean
        get() = coreEncMarinerSettings.honorSCAMIN
        set(value) {
            coreEncMarinerSettings.honorSCAMIN = value
        }

    /**
     * The units in which depth values are displayed.
     */
    public var displayDepthUnits: EncDisplayDepthUnits
        get() = EncDisplayDepthUnits.Factory.convertToPublic(
            coreEncMarinerSettings.displayDepthUnits
        )
        set(value) {
            coreEncMarinerSettings.displayDepthUnits = value.coreEncDisplayDepthUnits
        }

    /**
     * Null until displayCategories is first read; the wrapper is then kept for the life of this
     * object.
     */
    private var _displayCategories: EncDisplayCategories? = null

    /**
     * Determines which display categories are visible.
     */
    public val displayCategories: EncDisplayCategories
        get() {
            var value = _displayCategories
            if (value == null) {
                // Wrapped on first read only; the !! throws if conversion yields null.
                value = EncDisplayCategories.Factory.convertToPublic(
                    coreEncMarinerSettings.displayCategories
                )!!
                _displayCategories = value
            }
            return value
        }

    /**
     * Set all mariner settings to their correct default values.
     */
    public fun resetToDefaults() {
        // The reset happens in the core. Pass-through properties show the defaults on their next
        // read, and the cached displayCategories wrapper is not replaced.
        coreEncMarinerSettings.resetToDefaults()
    }

}
