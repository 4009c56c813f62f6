package com.sytenix.geotriggers

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.jni.CoreFenceGeotrigger
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A fence geotrigger receives location data from a geotrigger feed and notifies when the
 * location enters or exits a fence described by its [FenceParameters]. It is created with a
 * feed, a rule type, fence parameters, an optional Arcade message expression and an optional name.
 */
public class FenceGeotrigger internal constructor(
  internal val coreFenceGeotrigger: CoreFenceGeotrigger,
  addToCache: Boolean
) : Geotrigger(coreFenceGeotrigger) {

  /**
   * The core object is mapped to this wrapper in the factory cache, so later conversions of the
   * same core object can return this instance.
   */
  init {
    if (addToCache) { Factory.cache(coreFenceGeotrigger, this) }
  }

  /**
   * Creates a fence geotrigger using a feed, rule type, fence parameters, an optional expression,
   * and an optional name.
   *
   * @param feed geotrigger feed
   * @param ruleType fence rule type
   * @param fenceParameters fence parameters
   * @param messageExpression ArcGIS Arcade expression
   * @param name fence geotrigger name
   */
  public constructor(
    feed: GeotriggerFeed,
    ruleType: FenceRuleType,
    fenceParameters: FenceParameters,
    messageExpression: ArcadeExpression? = null,
    name: String = ""
  ) : this(
    coreFenceGeotrigger = CoreFenceGeotrigger(
      feed.coreGeotriggerFeed,
      ruleType.coreFenceRuleType,
      fenceParameters.coreFenceParameters,
      messageExpression?.coreArcadeExpression,
      name
    ),
    addToCache = true
  ) {
    // keep the wrappers that were passed in so the getters return the same objects
    _feed = feed
    // The caller's object is stored so fenceParameters returns it with its subtype (for example
    // FeatureFenceParameters) and any cached state intact.
    _fenceParameters = fenceParameters
    // The caller's expression object is kept so later reads return the same instance rather than a
    // fresh wrapper.
    _messageExpression = messageExpression
  }

  /**
   * Represents the spatial relationship to consider when evaluating enter and exit
   * rule conditions.
   */
  public var enterExitSpatialRelationship: FenceEnterExitSpatialRelationship
    get() = FenceEnterExitSpatialRelationship.Factory.convertToPublic(coreFenceGeotrigger.enterExitSpatialRelationship)
    set(value) { coreFenceGeotrigger.enterExitSpatialRelationship = value.coreFenceEnterExitSpatialRelationship }

  /**
   * Represents how the incoming feed locations are used when evaluating this geotrigger.
   * When useGeometry is set, the incoming feed locations are used as they are.
   * When useGeometryWithAccuracy is set, the accuracy is used to grow the bounds of the feed location
   * geometry.
   */
  public var feedAccuracyMode: FenceGeotriggerFeedAccuracyMode
    get() = FenceGeotriggerFeedAccuracyMode.Factory.convertToPublic(coreFenceGeotrigger.feedAccuracyMode)
    set(value) { coreFenceGeotrigger.feedAccuracyMode = value.coreFenceGeotriggerFeedAccuracyMode }

  private var _fenceParameters: FenceParameters? = null
  /**
   * Fence parameters for the source data.
   */
  public val fenceParameters: FenceParameters
    get() {
      // A geotrigger wrapped from an existing core object has no stored parameters, so they are
      // wrapped on first read.
      if (_fenceParameters == null) {
        _fenceParameters = FenceParameters.Factory.convertToPublic(coreFenceGeotrigger.fenceParameters)
      }
      // The !! relies on the conversion yielding a value. A null result throws
      // NullPointerException here.
      return _fenceParameters!!
    }

  /**
   * The rule type that decides which fence events produce notifications.
   */
  public var ruleType: FenceRuleType
    get() = FenceRuleType.Factory.convertToPublic(coreFenceGeotrigger.ruleType)
    set(value) { coreFenceGeotrigger.ruleType = value.coreFenceRuleType }

  /**
   * The creator takes the core object and the addToCache flag, so the factory decides whether a
   * new wrapper registers itself.
   */
  internal object Factory: WrapperCachingFactory<CoreFenceGeotrigger, FenceGeotrigger>(
    creator = ::FenceGeotrigger
  )
}
