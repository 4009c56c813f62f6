package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerFeed

/**
 * Abstract class representing a geotrigger feed.
 */
public sealed class GeotriggerFeed(internal val coreGeotriggerFeed: CoreGeotriggerFeed) {

  /**
   * Factory to convert a [CoreGeotriggerFeed] to a [GeotriggerFeed].
   */
  internal object Factory : GeotriggerFeedFactory()

  /**
   * Gets the object type of the geotrigger feed.
   */
  internal val objectType: GeotriggerFeedType
    get() {
      // Not cached. Each access converts the core feed type again.
      return GeotriggerFeedType.Factory.convertToPublic(coreGeotriggerFeed.objectType)
    }
}
