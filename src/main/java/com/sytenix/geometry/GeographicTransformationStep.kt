package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeographicTransformationStep
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class encapsulates a geographic transformation defined by either a WKID or a WKText, as well as an
 * inverse flag to indicate if the transformation is being used in normal or inverse direction.
 * A transformation can be defined using a single GeographicTransformationStep or by combining several into a more
 * complex transformation.
 */
public class GeographicTransformationStep internal constructor(
    internal val coreGeographicTransformationStep: CoreGeographicTransformationStep
) {

    /**
     * Generates a GeographicTransformationStep.
     *
     * @param wkid well-known ID of the transformation.
     */
    public constructor(wkid: Int) : this(CoreGeographicTransformationStep(wkid))

    /**
     * Generates a GeographicTransformationStep.
     *
     * @param wkText well-known text of the transformation.
     */
    public constructor(wkText: String) : this(CoreGeographicTransformationStep(wkText))

    /**
     * The well-known ID of the transformation.
     */
    public val wkid: Int
        get() = coreGeographicTransformationStep.wkid

    /**
     * The well-known text of the transformation.
     */
    public val wkText: String
        get() = coreGeographicTransformationStep.wkText

    /**
     * Flag for whether or not to apply the inverse of the transformation.
     */
    public val isInverse: Boolean
        get() = coreGeographicTransformationStep.isInverse

    /**
     * Gets whether the files needed for defining the transformation are missing.
     */
    public val isMissingProjectionEngineFiles: Boolean
        get() = coreGeographicTransformationStep.isMissingProjectionEngineFiles

    /**
     * Returns the set of filenames that are needed in order to perform a transformation.
     */
    public val projectionEngineFilenames: List<String>
        get() = coreGeographicTransformationStep.projectionEngineFilenames.convertToPublic()

    /**
     * Compares this object with another for equality, based on the underlying core objects.
     */
    override fun equals(other: Any?): Boolean {
        // Equality is decided by the core objects, so two separate wrappers around equal core
        // steps compare equal. Anything that is not a step compares unequal.
        return if (other is GeographicTransformationStep) {
             coreGeographicTransformationStep == other.coreGeographicTransformationStep
        } else {
            false
        }
    }

    /**
     * Generates a hash code from the underlying core object. Two equal objects should have the
     * same hash code.
     */
    override fun hashCode(): Int {
        // The hash comes from the core object as well, which keeps it consistent with equals.
        // toInt() narrows it to Int, and if the core hash is wider only its low 32 bits remain.
        // Equal core hashes still give equal results.
        return coreGeographicTransformationStep.hash.toInt()
    }

    /**
     * Returns the inverse of a GeographicTransformationStep, or null if it cannot be obtained.
     */
    public val inverseOrNull: GeographicTransformationStep?
        get() = try {
            // A null conversion throws here through !!, so it ends up in the same catch as any
            // failure from the core call.
            Factory.convertToPublic(coreGeographicTransformationStep.inverse)!!
        } catch (e: Throwable) {
            // Every Throwable, not only exceptions, turns into null. Callers therefore cannot tell
            // why the inverse was unavailable.
            null
        }

    /**
     * Factory to convert a [CoreGeographicTransformationStep] into a [GeographicTransformationStep].
     */
    internal object Factory : WrappingFactory<CoreGeographicTransformationStep, GeographicTransformationStep>(::GeographicTransformationStep)
}
