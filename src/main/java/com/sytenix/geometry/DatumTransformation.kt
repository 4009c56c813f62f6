package com.sytenix.geometry

import com.sytenix.internal.jni.CoreDatumTransformation

/**
 * A class that contains properties of a datum transformation.
 * The DatumTransformation object governs conversion of data between two spatial references.
 *
 * DatumTransformation is an abstract base class for specific transformation types
 * like [GeographicTransformation] and [HorizontalVerticalTransformation].
 */
public sealed class DatumTransformation(internal val coreDatumTransformation: CoreDatumTransformation) {

    /**
     * A null value here means the field has not been fetched yet. If the core reports no spatial
     * reference, the getter asks the core again on every read.
     */
    private var _inputSpatialReference: SpatialReference? = null
    private var _outputSpatialReference: SpatialReference? = null

    /**
     * The input spatial reference.
     */
    public val inputSpatialReference: SpatialReference?
        get() = _inputSpatialReference ?: SpatialReference.Factory.convertToPublic(
            coreDatumTransformation.inputSpatialReference
        ).also { _inputSpatialReference = it }

    /**
     * The datum transformation name.
     */
    public val name: String
        get() = coreDatumTransformation.name

    /**
     * The output spatial reference.
     */
    public val outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference ?: SpatialReference.Factory.convertToPublic(
            coreDatumTransformation.outputSpatialReference
        ).also { _outputSpatialReference = it }

    /**
     * Obtain the [DatumTransformationType] of the current datum transformation.
     */
    internal val objectType: DatumTransformationType
        get() = DatumTransformationType.Factory.convertToPublic(coreDatumTransformation.objectType)

    /**
     * True when the transformation is missing projection engine files.
     */
    public val isMissingProjectionEngineFiles: Boolean
        get() = coreDatumTransformation.isMissingProjectionEngineFiles

    /**
     * Tests whether this DatumTransformation object is equal to another DatumTransformation.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is DatumTransformation) {
            // Both equals and hashCode defer to the core object, so two wrappers around equal core
            // transformations compare equal.
            coreDatumTransformation == other.coreDatumTransformation
        } else {
            false
        }
    }

    /**
     * Returns the hash code for this DatumTransformation object.
     */
    override fun hashCode(): Int = coreDatumTransformation.hash.toInt()

    /**
     * Let D be a datum transformation between input spatial reference X and output spatial
     * reference Y. Let D' be the corresponding transformation, but in the reverse order;
     * that is, it transforms from Y to X.
     * Returns D' for this transformation, or null if it cannot be obtained.
     */
    public fun getInverseOrNull(): DatumTransformation? = runCatching {
        // The factory returns null for an unrecognised core type. The !! turns that, or a failure
        // reading the inverse, into a null result through runCatching.
        Factory.convertToPublic(coreDatumTransformation.inverse)!!
    }.getOrNull()

    /**
     * This factory picks the concrete subclass from the core object type.
     */
    public object Factory : DatumTransformationFactory()
}
