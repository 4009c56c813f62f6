/*
 * Wraps a core geotrigger feed in its public subclass; Geotrigger.feed calls this through
 * GeotriggerFeed.Factory and applies !!, so a null result there throws.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerFeed
import com.sytenix.internal.jni.CoreGeotriggerFeedType
import com.sytenix.internal.jni.CoreLocationGeotriggerFeed
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory to convert a [CoreGeotriggerFeed] to a [GeotriggerFeed].
 */
public open class GeotriggerFeedFactory : ArcGISFactory<CoreGeotriggerFeed, GeotriggerFeed>() {

  /*
   * Converts [coreObject] to a [GeotriggerFeed].
   */
  override fun convertToPublic(coreObject: CoreGeotriggerFeed?): GeotriggerFeed? {
    var geotriggerFeed: GeotriggerFeed? = null

    if (coreObject != null) {
      // A null input, a null type tag, or a tag other than the location feed leaves the result
      // null.
      val geotriggerFeedType = coreObject.objectType
      if (geotriggerFeedType != null) {
        geotriggerFeed = when (geotriggerFeedType) {
          // Here !! throws if the location feed factory returns null.
          CoreGeotriggerFeedType.LOCATIONGEOTRIGGERFEED -> LocationGeotriggerFeed.Factory.convertToPublic(
            coreObject as CoreLocationGeotriggerFeed?
          )!!
          else -> null
        }
      }
    }
    return geotriggerFeed
  }
}
