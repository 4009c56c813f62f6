package com.sytenix.geotriggers

import com.sytenix.data.FeatureTable
import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreFeatureFenceParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Fence parameters whose fences are the features of a source FeatureTable. An optional area of
 * interest, a buffer distance and a where clause narrow down which features are used.
 */
public class FeatureFenceParameters internal constructor(
  internal val coreFeatureFenceParameters: CoreFeatureFenceParameters
) : FenceParameters(coreFeatureFenceParameters) {

  /**
   * Creates feature fence parameters for the given feature table and an optional buffer distance.
   *
   * @param featureTable table used to describe the source data
   * @param bufferDistance used to buffer the fence geometries
   */
  public constructor(featureTable: FeatureTable, bufferDistance: Double = 0.0) : this(
    coreFeatureFenceParameters = CoreFeatureFenceParameters(featureTable.coreFeatureTable, bufferDistance)
  ) {
    // Keeping the caller's wrapper means featureTable returns this same object instead of
    // converting the core table again.
    this._featureTable = featureTable
  }

  private var _areaOfInterest: Geometry? = null
  /**
   * Area of interest used when querying the feature table.
   */
  public var areaOfInterest: Geometry?
    get() {
      // The value is converted from the core object on first read and then cached. While the cache
      // is still null, every read converts again.
      if (_areaOfInterest == null) {
        _areaOfInterest = Geometry.Factory.convertToPublic(coreFeatureFenceParameters.areaOfInterest)
      }
      return _areaOfInterest
    }
    set(value) {
      // The cache and the core value are updated together so the getter and the core never
      // disagree. Setting null clears both.
      _areaOfInterest = value
      coreFeatureFenceParameters.areaOfInterest = value?.coreGeometry
    }

  private var _featureTable: FeatureTable? = null

  /**
   * FeatureTable being queried.
   */
  public val featureTable: FeatureTable?
    get() {
      // Instances built by Factory start with an empty cache, so the table is wrapped from the
      // core object on first read.
      if (_featureTable == null){
        _featureTable = FeatureTable.Factory.convertToPublic(coreFeatureFenceParameters.featureTable)
      }
      return _featureTable
    }

  /**
   * Where clause used to filter features from the query of the feature table, in combination
   * with the areaOfInterest.
   */
  public var whereClause: String
    get() = coreFeatureFenceParameters.whereClause
    set(value) { coreFeatureFenceParameters.whereClause = value }

  /**
   * Wraps an existing core object without filling the cached fields, so the getters fall back to
   * converting from it.
   */
  public object Factory : WrappingFactory<CoreFeatureFenceParameters, FeatureFenceParameters>(
    creator = ::FeatureFenceParameters
  )
}
