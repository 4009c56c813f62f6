package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTransformationCatalog

/**
 * Provides methods to compute a [DatumTransformation] for a given spatial reference pair, either
 * by finding the most suitable or retrieving the list of possible transformations ordered by suitability.
 */
public object TransformationCatalog {

  /**
   * Directory of the projection engine data files, used when working with transformations.
   */
  public var projectionEngineDirectory: String
    /**
     * Reads and writes go straight to the core's static setting. Nothing is cached here, so every
     * caller shares one value.
     */
    get () = CoreTransformationCatalog.getProjectionEngineDirectory()
    set(value) {
      CoreTransformationCatalog.setProjectionEngineDirectory(value)
    }

  /**
   * Returns the most suitable [DatumTransformation] for a pair of the provided spatial references and optional area of interest.
   *
   * @param inputSpatialReference the input [SpatialReference]
   * @param outputSpatialReference the output [SpatialReference]
   * @param areaOfInterest the area of interest to consider while choosing a transformation
   * @param ignoreVertical ignore vertical transformations during the search
   * @return the [DatumTransformation] for this [SpatialReference] pair
   */
  public fun getTransformation(
    inputSpatialReference: SpatialReference,
    outputSpatialReference: SpatialReference,
    areaOfInterest: Envelope? = null,
    ignoreVertical: Boolean = false
  ): DatumTransformation? {
    // A null areaOfInterest is forwarded as null to the core. The converted result is not checked,
    // so callers must handle a null DatumTransformation. ignoreVertical defaults to false, so
    // vertical transformations are searched unless a caller opts out.
    return DatumTransformation.Factory.convertToPublic(
      CoreTransformationCatalog.getTransformationWithAreaOfInterestAndIgnoreVertical(
        inputSpatialReference.coreSpatialReference,
        outputSpatialReference.coreSpatialReference,
        areaOfInterest?.coreEnvelope,
        ignoreVertical
      )
    )
  }

  /**
   * Returns a list of [DatumTransformation] objects for two provided spatial references, ordered by suitability.
   *
   * @param inputSpatialReference the input [SpatialReference]
   * @param outputSpatialReference the output [SpatialReference]
   * @param areaOfInterest the area of interest to consider while choosing transformations
   * @param ignoreVertical ignore vertical transformations during the search
   * @return a list of [DatumTransformation] objects
   */
  public fun getTransformationsBySuitability(
    inputSpatialReference: SpatialReference,
    outputSpatialReference: SpatialReference,
    areaOfInterest: Envelope? = null,
    ignoreVertical: Boolean = false
  ): List<DatumTransformation> {
    // Takes the same arguments as getTransformation but converts the whole core collection instead
    // of picking one. The returned list type is non-null, so callers check for emptiness rather
    // than null.
    return convertToPublic(
      CoreTransformationCatalog.getTransformationsBySuitabilityWithAreaOfInterestAndIgnoreVertical(
        inputSpatialReference.coreSpatialReference,
        outputSpatialReference.coreSpatialReference,
        areaOfInterest?.coreEnvelope,
        ignoreVertical
      )
    )
  }
}
