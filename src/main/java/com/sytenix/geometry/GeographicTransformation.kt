package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGeographicTransformation
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A datum transformation using geographic transformation steps.
 * Each geographic transformation step contains a geographic transformation as well as an inverse flag.
 */
public class GeographicTransformation internal constructor(
    internal val coreGeographicTransformation: CoreGeographicTransformation
) : DatumTransformation(coreGeographicTransformation) {

    /**
     * Constructor that takes a list of steps to generate the geographic transformation.
     */
    public constructor(steps: Iterable<GeographicTransformationStep>) : this(
        coreGeographicTransformation = CoreGeographicTransformation(
            steps.createCoreArray(CoreElementType.GEOGRAPHICTRANSFORMATIONSTEP)
        )
    )

    /**
     * The steps that define this transformation.
     */
    public val steps: List<GeographicTransformationStep>
        get() = coreGeographicTransformation.steps.convertToPublic()

    /**
     * Convenience constructor that takes a single step to generate the transformation.
     *
     * @param step [GeographicTransformationStep] that defines the steps of the transformation.
     */
    public constructor(step: GeographicTransformationStep) :
            this(coreGeographicTransformation = CoreGeographicTransformation(step.coreGeographicTransformationStep))

    /**
     * Factory to convert a [CoreGeographicTransformation] into a [GeographicTransformation].
     */
    internal object Factory : WrappingFactory<CoreGeographicTransformation, GeographicTransformation>(::GeographicTransformation)
}
