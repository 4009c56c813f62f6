package com.sytenix.geometry

import com.sytenix.internal.jni.CoreAreaUnitId

/**
 * Used to specify area units of measurement.
 */
public sealed class AreaUnitId private constructor(internal val coreAreaUnitId: CoreAreaUnitId) {

    /**
     * An area unit used to indicate another unit not contained in this list.
     */
    public object Other : AreaUnitId(CoreAreaUnitId.OTHER)

    /**
     * An area unit used to represent acres.
     */
    public object Acres : AreaUnitId(CoreAreaUnitId.ACRES)

    /**
     * An area unit used to represent hectares.
     */
    public object Hectares : AreaUnitId(CoreAreaUnitId.HECTARES)

    /**
     * An area unit used to represent square centimeters.
     */
    public object SquareCentimeters : AreaUnitId(CoreAreaUnitId.SQUARECENTIMETERS)

    /**
     * An area unit used to represent square decimeters.
     */
    public object SquareDecimeters : AreaUnitId(CoreAreaUnitId.SQUAREDECIMETERS)

    /**
     * An area unit used to represent square feet.
     */
    public object SquareFeet : AreaUnitId(CoreAreaUnitId.SQUAREFEET)

    /**
     * An area unit used to represent square kilometers.
     */
    public object SquareKilometers : AreaUnitId(CoreAreaUnitId.SQUAREKILOMETERS)

    /**
     * An area unit used to represent square meters.
     */
    public object SquareMeters : AreaUnitId(CoreAreaUnitId.SQUAREMETERS)

    /**
     * An area unit used to represent square millimeters.
     */
    public object SquareMillimeters : AreaUnitId(CoreAreaUnitId.SQUAREMILLIMETERS)

    /**
     * An area unit used to represent square miles.
     */
    public object SquareMiles : AreaUnitId(CoreAreaUnitId.SQUAREMILES)

    /**
     * An area unit used to represent square yards.
     */
    public object SquareYards : AreaUnitId(CoreAreaUnitId.SQUAREYARDS)

    internal object Factory {
        /**
         * The `when` has no else branch, so every CoreAreaUnitId value must have a branch here.
         * Adding one without a mapping fails to compile. Each value maps to the object of the same
         * name. Results are singleton objects, so equality and identity agree.
         */
        fun convertToPublic(coreAreaUnitId: CoreAreaUnitId): AreaUnitId = when (coreAreaUnitId) {
            // Other is a mapping of its own, not a catch-all for unrecognised values.
            CoreAreaUnitId.OTHER -> Other
            CoreAreaUnitId.ACRES -> Acres
            CoreAreaUnitId.HECTARES -> Hectares
            CoreAreaUnitId.SQUARECENTIMETERS -> SquareCentimeters
            CoreAreaUnitId.SQUAREDECIMETERS -> SquareDecimeters
            CoreAreaUnitId.SQUAREFEET -> SquareFeet
            CoreAreaUnitId.SQUAREKILOMETERS -> SquareKilometers
            CoreAreaUnitId.SQUAREMETERS -> SquareMeters
            CoreAreaUnitId.SQUAREMILLIMETERS -> SquareMillimeters
            CoreAreaUnitId.SQUAREMILES -> SquareMiles
            CoreAreaUnitId.SQUAREYARDS -> SquareYards
        }
    }
}
