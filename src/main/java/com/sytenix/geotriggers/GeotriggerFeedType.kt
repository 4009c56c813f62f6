package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerFeedType

/**
 * Describes a geotrigger feed type.
 */
public sealed class GeotriggerFeedType(internal val coreGeotriggerFeedType: CoreGeotriggerFeedType) {

  /**
   * A [GeotriggerFeedType] representing a location geotrigger feed, which is a specialized form of
   * [GeotriggerFeed][com.sytenix.geotriggers.GeotriggerFeed] that receives location information from a location data source.
   */
  public object LocationGeotriggerFeed: GeotriggerFeedType(CoreGeotriggerFeedType.LOCATIONGEOTRIGGERFEED)

  /**
   * Factory to convert a [CoreGeotriggerFeedType] to a [GeotriggerFeedType].
   */
  internal object Factory {
    /**
     * Converts a [CoreGeotriggerFeedType] to a [GeotriggerFeedType].
     */
    fun convertToPublic(coreGeotriggerFeedType: CoreGeotriggerFeedType): GeotriggerFeedType {
      // There is no else branch, so this single branch must cover every CoreGeotriggerFeedType
      // value. A new core value breaks compilation until it is mapped here.
      return when (coreGeotriggerFeedType) {
        CoreGeotriggerFeedType.LOCATIONGEOTRIGGERFEED -> LocationGeotriggerFeed
      }
    }
  }
}
