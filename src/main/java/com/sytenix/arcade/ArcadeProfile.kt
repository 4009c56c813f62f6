/*
 * Mirrors each core Arcade profile constant as a singleton public object under a sealed class, and
 * converts between the two forms. Going from public to core is a read of the internal
 * coreArcadeProfile field set at construction, and going from core to public goes through
 * Factory.convertToPublic. Because the objects are singletons, a given core value always yields
 * the same instance, so callers can compare profiles with == or ===. When a profile is added, both
 * the object list and the mapping must be updated together.
 */
package com.sytenix.arcade

import com.sytenix.internal.jni.CoreArcadeProfile

/** Arcade profiles.
 *
 */
public sealed class ArcadeProfile(internal val coreArcadeProfile: CoreArcadeProfile) {

    /**
     * Because the class is sealed, these objects are its only subtypes, so a when over an
     * ArcadeProfile can be exhaustive without an else branch; each object carries no data beyond
     * its internal core value.
     */
    public object Restricted : ArcadeProfile(CoreArcadeProfile.RESTRICTED)
    public object Unrestricted : ArcadeProfile(CoreArcadeProfile.UNRESTRICTED)
    public object Alias : ArcadeProfile(CoreArcadeProfile.ALIAS)
    public object AttributeRuleCalculation : ArcadeProfile(CoreArcadeProfile.ATTRIBUTERULECALCULATION)
    public object AttributeRuleConstraint : ArcadeProfile(CoreArcadeProfile.ATTRIBUTERULECONSTRAINT)
    public object AttributeRuleValidation : ArcadeProfile(CoreArcadeProfile.ATTRIBUTERULEVALIDATION)
    public object Constraint : ArcadeProfile(CoreArcadeProfile.CONSTRAINT)
    public object DashboardFormatting : ArcadeProfile(CoreArcadeProfile.DASHBOARDFORMATTING)
    public object DashboardData : ArcadeProfile(CoreArcadeProfile.DASHBOARDDATA)
    public object DictionaryRenderer : ArcadeProfile(CoreArcadeProfile.DICTIONARYRENDERER)
    public object FeatureZ : ArcadeProfile(CoreArcadeProfile.FEATUREZ)
    public object FieldCalculation : ArcadeProfile(CoreArcadeProfile.FIELDCALCULATION)
    public object FieldMapping : ArcadeProfile(CoreArcadeProfile.FIELDMAPPING)
    public object Geoanalytics : ArcadeProfile(CoreArcadeProfile.GEOANALYTICS)
    public object Labeling : ArcadeProfile(CoreArcadeProfile.LABELING)
    public object Layout : ArcadeProfile(CoreArcadeProfile.LAYOUT)
    public object MeasureVisualization : ArcadeProfile(CoreArcadeProfile.MEASUREVISUALIZATION)
    public object Popup : ArcadeProfile(CoreArcadeProfile.POPUP)
    public object Velocity : ArcadeProfile(CoreArcadeProfile.VELOCITY)
    public object Visualization : ArcadeProfile(CoreArcadeProfile.VISUALIZATION)
    public object GeotriggerNotification : ArcadeProfile(CoreArcadeProfile.GEOTRIGGERNOTIFICATION)
    public object FormCalculation : ArcadeProfile(CoreArcadeProfile.FORMCALCULATION)
    public object Task : ArcadeProfile(CoreArcadeProfile.TASK)
    public object PopupElement : ArcadeProfile(CoreArcadeProfile.POPUPELEMENT)
    public object LocationUpdateConstraint : ArcadeProfile(CoreArcadeProfile.LOCATIONUPDATECONSTRAINT)
    public object QuickCapture : ArcadeProfile(CoreArcadeProfile.QUICKCAPTURE)

    /**
     * Factory holds no state; convertToPublic is a plain lookup from a core value to its
     * singleton, the inverse of reading coreArcadeProfile.
     */
    public object Factory {
        public fun convertToPublic(coreArcadeProfile: CoreArcadeProfile): ArcadeProfile {
            // With no else branch, this compiles only while every core constant has a branch, so
            // adding one to the core set breaks the build here until it is mapped. Example:
            // CoreArcadeProfile.POPUPELEMENT returns PopupElement, whose coreArcadeProfile is
            // POPUPELEMENT again, so the round trip gives back the same value.
            return when (coreArcadeProfile) {
                CoreArcadeProfile.RESTRICTED -> ArcadeProfile.Restricted
                CoreArcadeProfile.UNRESTRICTED -> ArcadeProfile.Unrestricted
                CoreArcadeProfile.ALIAS -> ArcadeProfile.Alias
                CoreArcadeProfile.ATTRIBUTERULECALCULATION -> ArcadeProfile.AttributeRuleCalculation
                CoreArcadeProfile.ATTRIBUTERULECONSTRAINT -> ArcadeProfile.AttributeRuleConstraint
                CoreArcadeProfile.ATTRIBUTERULEVALIDATION -> ArcadeProfile.AttributeRuleValidation
                CoreArcadeProfile.CONSTRAINT -> ArcadeProfile.Constraint
                CoreArcadeProfile.DASHBOARDFORMATTING -> ArcadeProfile.DashboardFormatting
                CoreArcadeProfile.DASHBOARDDATA -> ArcadeProfile.DashboardData
                CoreArcadeProfile.DICTIONARYRENDERER -> ArcadeProfile.DictionaryRenderer
                CoreArcadeProfile.FEATUREZ -> ArcadeProfile.FeatureZ
                CoreArcadeProfile.FIELDCALCULATION -> ArcadeProfile.FieldCalculation
                CoreArcadeProfile.FIELDMAPPING -> ArcadeProfile.FieldMapping
                CoreArcadeProfile.GEOANALYTICS -> ArcadeProfile.Geoanalytics
                CoreArcadeProfile.LABELING -> ArcadeProfile.Labeling
                CoreArcadeProfile.LAYOUT -> ArcadeProfile.Layout
                CoreArcadeProfile.MEASUREVISUALIZATION -> ArcadeProfile.MeasureVisualization
                CoreArcadeProfile.POPUP -> ArcadeProfile.Popup
                CoreArcadeProfile.VELOCITY -> ArcadeProfile.Velocity
                CoreArcadeProfile.VISUALIZATION -> ArcadeProfile.Visualization
                CoreArcadeProfile.GEOTRIGGERNOTIFICATION -> ArcadeProfile.GeotriggerNotification
                CoreArcadeProfile.FORMCALCULATION -> ArcadeProfile.FormCalculation
                CoreArcadeProfile.TASK -> ArcadeProfile.Task
                CoreArcadeProfile.POPUPELEMENT -> ArcadeProfile.PopupElement
                CoreArcadeProfile.LOCATIONUPDATECONSTRAINT -> ArcadeProfile.LocationUpdateConstraint
                // Every core value passed to a constructor above appears once on the left of these
                // branches, so no two core values share a public object.
                CoreArcadeProfile.QUICKCAPTURE -> ArcadeProfile.QuickCapture
            }
        }
    }

}
