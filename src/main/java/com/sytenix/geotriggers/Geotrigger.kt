package com.sytenix.geotriggers

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeotrigger
import com.sytenix.internal.jni.CoreGeotriggerType

/**
 * A Geotrigger object is used to generate notifications when certain geo-positioning conditions are
 * met. It is a base class for more specific notifying conditions such as the
 * entry and exit of geofences.
 *
 * A geotrigger has a name and a set of requested actions.
 */
public sealed class Geotrigger(internal val coreGeotrigger: CoreGeotrigger) {

  /**
   * Factory to convert a [CoreGeotrigger] to a [Geotrigger].
   */
  internal object Factory : GeotriggerFactory()

  /**
   * Gets the feed that the Geotrigger is monitoring.
   */
  public val feed: GeotriggerFeed
    get() {
      // The feed is converted once and cached. If the core feed's type is unmapped, the `!!`
      // throws NullPointerException on first access.
      if (!::_feed.isInitialized) {
        _feed = GeotriggerFeed.Factory.convertToPublic(coreGeotrigger.feed)!!
      }
      return _feed
    }

  /**
   * A list of action names which this geotrigger requests when it triggers.
   */
  public val requestedActions: List<String>
    get() {
      // Converted on first read only. Every later read returns that same list wrapper.
      if (!::_requestedActions.isInitialized) {
        _requestedActions = coreGeotrigger.requestedActions.convertToPublic()
      }
      return _requestedActions
    }

  /**
   * The ID of this Geotrigger.
   */
  public val geotriggerId: String
    get() {
      // Read straight from the core object on each access. Nothing is cached.
      return coreGeotrigger.geotriggerId
    }

  /**
   * Internal rather than private, so code in this module can assign it and skip the conversion in
   * feed.
   */
  internal lateinit var _feed: GeotriggerFeed

  private lateinit var _requestedActions: MutableListImpl<String>

  /**
   * The Arcade expression used for this geotrigger's message.
   */
  public var messageExpression: ArcadeExpression?
    get() {
      // Null also marks "not loaded". When the core has no expression, the conversion runs again
      // on every read.
      if (_messageExpression == null) {
        _messageExpression = ArcadeExpression.Factory.convertToPublic(coreGeotrigger.messageExpression)
      }
      return _messageExpression
    }
    set(value) {
      // The cache and the core are both set, so the getter returns the exact instance assigned. A
      // null value clears both.
      _messageExpression = value
      coreGeotrigger.messageExpression = value?.coreArcadeExpression
    }

  internal var _messageExpression: ArcadeExpression? = null

  /**
   * The name used to identify the geotrigger.
   */
  public var name: String
    get() {
      return coreGeotrigger.name
    }
    set(value) {
      coreGeotrigger.name = value
    }

  /**
   * Gets the object type of the geotrigger.
   */
  internal val objectType: GeotriggerType
    get() {
      return GeotriggerType.Factory.convertToPublic(coreGeotrigger.objectType)
    }
}
