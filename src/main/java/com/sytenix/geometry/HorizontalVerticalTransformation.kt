package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreHorizontalVerticalTransformation
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a transformation path comprised of horizontal and vertical transformation steps.
 *  */
public class HorizontalVerticalTransformation internal constructor(
  internal val coreHorizontalVerticalTransformation: CoreHorizontalVerticalTransformation
) : DatumTransformation(coreHorizontalVerticalTransformation) {

  /**
   * @param steps The {@link HorizontalVerticalTransformationStep}s in the datum transformation
   */
  public constructor(
    steps: Iterable<HorizontalVerticalTransformationStep>
  ) : this(
    CoreHorizontalVerticalTransformation(
      steps.createCoreArray(CoreElementType.HORIZONTALVERTICALTRANSFORMATIONSTEP)
    )
  )

  /**
   * @param step The single {@link HorizontalVerticalTransformationStep} in the datum transformation
   */
  public constructor(
    step: HorizontalVerticalTransformationStep
  ) : this(
    CoreHorizontalVerticalTransformation(step.coreHorizontalVerticalTransformationStep)
  )

  /**
   * The steps configure the sequential datum transformation steps. Each step
   * takes coordinates from the previous result, transforms them, and sends them
   * to the next step. The last step in the series results in coordinates in the
   * end datum.
   */
  public fun getSteps() : List<HorizontalVerticalTransformationStep> {
    // Reads the steps from the core object on each call. The list order is the order in which the
    // steps are applied.
    return coreHorizontalVerticalTransformation.steps.convertToPublic()
  }

  /**
   * Wraps an existing core object through the internal constructor instead of building a new
   * transformation from steps.
   */
  public object Factory : WrappingFactory<CoreHorizontalVerticalTransformation,
    HorizontalVerticalTransformation>(::HorizontalVerticalTransformation)
}
