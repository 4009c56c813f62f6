package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingLinearUnits

/**
 * Supported units of measurement by Geoprocessing Service tasks and functions. A linear unit is
 * a fixed scale used to measure the distance between two locations.
 */
public sealed class GeoprocessingLinearUnits(
    internal val coreGeoprocessingLinearUnits: CoreGeoprocessingLinearUnits

) {
    /**
     * The [GeoprocessingLinearUnits] constant for Centimeters.
     */
    public object Centimeter : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.CENTIMETER)

    /**
     * The [GeoprocessingLinearUnits] constant for Decimeters.
     */
    public object Decimeter : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.DECIMETER)

    /**
     * The [GeoprocessingLinearUnits] constant for Kilometers.
     */
    public object Kilometer : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.KILOMETER)

    /**
     * The [GeoprocessingLinearUnits] constant for Meters.
     */
    public object Meter : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.METER)

    /**
     * The [GeoprocessingLinearUnits] constant for Millimeters.
     */
    public object Millimeter : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.MILLIMETER)

    /**
     * The [GeoprocessingLinearUnits] constant for Points.
     */
    public object Point : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.POINT)

    /**
     * The [GeoprocessingLinearUnits] constant for US Nautical Miles.
     */
    public object UsNauticalMile : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.USNAUTICALMILE)

    /**
     * The [GeoprocessingLinearUnits] constant for US Survey Feet.
     */
    public object UsSurveyFoot : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.USSURVEYFOOT)

    /**
     * The [GeoprocessingLinearUnits] constant for US Survey Inches.
     */
    public object UsSurveyInch : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.USSURVEYINCH)

    /**
     * The [GeoprocessingLinearUnits] constant for US Survey Miles.
     */
    public object UsSurveyMile : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.USSURVEYMILE)

    /**
     * The [GeoprocessingLinearUnits] constant for US Survey Yards.
     */
    public object UsSurveyYard : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.USSURVEYYARD)
    /**
     * Converts core constants back to the singleton objects. The opposite direction needs no
     * mapping, because each object carries its core constant as a field.
     */
    internal object Factory {
        /**
         * It is used for conversion between internal core objects and public objects
         *
         * @param this@convertToPublic it is a internal core object "CoreGeoprocessingLinearUnits"
         * @return  public object "GeoprocessingLinearUnits"
         */
        @JvmName("convertToPublic")
        fun CoreGeoprocessingLinearUnits.convertToPublic(): GeoprocessingLinearUnits =
            when (this) {
                // This `when` is an expression with no else branch, so a constant added to the
                // core enum will not compile until it is mapped here. Each branch must match the
                // constant passed to the object's constructor above, or a value will not
                // round-trip.
                CoreGeoprocessingLinearUnits.CENTIMETER -> GeoprocessingLinearUnits.Centimeter
                CoreGeoprocessingLinearUnits.DECIMETER -> GeoprocessingLinearUnits.Decimeter
                CoreGeoprocessingLinearUnits.KILOMETER -> GeoprocessingLinearUnits.Kilometer
                CoreGeoprocessingLinearUnits.METER -> GeoprocessingLinearUnits.Meter
                CoreGeoprocessingLinearUnits.MILLIMETER -> GeoprocessingLinearUnits.Millimeter
                CoreGeoprocessingLinearUnits.POINT -> GeoprocessingLinearUnits.Point
                CoreGeoprocessingLinearUnits.USNAUTICALMILE -> GeoprocessingLinearUnits.UsNauticalMile
                CoreGeoprocessingLinearUnits.USSURVEYFOOT -> GeoprocessingLinearUnits.UsSurveyFoot
                CoreGeoprocessingLinearUnits.USSURVEYINCH -> GeoprocessingLinearUnits.UsSurveyInch
                CoreGeoprocessingLinearUnits.USSURVEYMILE -> GeoprocessingLinearUnits.UsSurveyMile
                CoreGeoprocessingLinearUnits.USSURVEYYARD -> GeoprocessingLinearUnits.UsSurveyYard
                // UNKNOWN has no public counterpart, so conversion fails here. Callers such as
                // GeoprocessingLinearUnit.unit pass the exception on.
                CoreGeoprocessingLinearUnits.UNKNOWN -> throw IllegalArgumentException("Could not convert internal GeoprocessingLinearUnits value to public type.")
            }
    }
}
