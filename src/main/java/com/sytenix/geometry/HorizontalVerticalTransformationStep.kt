package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreHorizontalVerticalTransformationStep
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a step in a horizontal/vertical transformation.
 *
 */
public class HorizontalVerticalTransformationStep(
  internal val coreHorizontalVerticalTransformationStep: CoreHorizontalVerticalTransformationStep
) {

  /**
   * Specifies whether to use this step as an inverse transformation.
   */
  public fun isInverse() : Boolean {
    return coreHorizontalVerticalTransformationStep.isInverse
  }

  /**
   * Requires that the projection engine files referenced by the transformation
   * step are present in the projection engine database.
   */
  public fun isMissingProjectionEngineFiles() : Boolean {
    return coreHorizontalVerticalTransformationStep.isMissingProjectionEngineFiles
  }

  /**
   * The projection engine database files required for this transformation to be
   *  used. For example the .gsb files, or the .frm and .distortion file pairs.
   * These filenames relate to those listed in the PROJ.4 Projection Engine files.
   * All of these files must be available in order to perform the transformation.
   */
  public fun getProjectionEngineFilenames() : List<String> {
    return coreHorizontalVerticalTransformationStep.projectionEngineFilenames.convertToPublic()
  }

  /**
   * Creates the transformation step the specified wkid
   */
  public constructor(wkid: Int) : this(
    CoreHorizontalVerticalTransformationStep(wkid)
  )

  /**
   * Creates the transformation step from a WKText string.
   * Only WKID GEOGTRAN type transformations are supported.
   */
  public constructor(wkText: String) : this(CoreHorizontalVerticalTransformationStep(wkText))

  /**
   * Retrieves the WKText from the step.
   */
  public fun getWkText() : String {
    return coreHorizontalVerticalTransformationStep.wkText
  }

  /**
   * Retrieves the WKID from the step. Valid WKIDs are supported only.
   */
  public fun getWkid() : Int {
    return coreHorizontalVerticalTransformationStep.wkid
  }

  /**
   * Returns true if the objects are equal
   */
  override fun equals(other: Any?) : Boolean {
    // Equality is decided entirely by the core objects, and any other type compares unequal.
    return when {
      other == null -> false

      other is HorizontalVerticalTransformationStep ->
        coreHorizontalVerticalTransformationStep == other.coreHorizontalVerticalTransformationStep

      else -> false
    }
  }

  /**
   * Returns the hash code for this object.
   */
  override fun hashCode(): Int {
    // The core hash is narrowed with toInt(). Steps that are equal under the core comparison must
    // share a core hash for sets and maps to work.
    return coreHorizontalVerticalTransformationStep.hash.toInt()
  }

  /**
   * Returns the inverse of this transformation step, or null if it cannot be created.
   */
  public fun getInverseOrNull() : HorizontalVerticalTransformationStep? {
    // Any Throwable becomes null. That includes failure to build the inverse and the
    // NullPointerException from !! when the factory returns null.
    return try {
      Factory.convertToPublic(coreHorizontalVerticalTransformationStep.inverse)!!
    } catch (e: Throwable) {
      null
    }
  }

  /**
   * Lets wrapped core steps, such as the inverse above, be turned into public steps.
   */
  public object Factory : WrappingFactory<CoreHorizontalVerticalTransformationStep,
    HorizontalVerticalTransformationStep>(::HorizontalVerticalTransformationStep)

}
