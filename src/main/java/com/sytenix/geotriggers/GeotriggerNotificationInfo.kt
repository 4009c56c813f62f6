package com.sytenix.geotriggers

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeotriggerNotificationInfo
import com.sytenix.location.Location

/**
 * Information used for creating geo-notifications. This object is returned when a geotrigger
 * event occurs.
 */
public sealed class GeotriggerNotificationInfo protected constructor(
    internal val coreGeotriggerNotificationInfo: CoreGeotriggerNotificationInfo
) {
    /**
     * Actions available in the notification result.
     */
    public val actions: List<String> get() = coreGeotriggerNotificationInfo.actions.convertToPublic()
    
    /**
     * The feed entity identifier that caused the notification.
     */
    public val feedEntityId: String get() = coreGeotriggerNotificationInfo.feedEntityId
    
    /**
     * Set on the first read of feedLocation, so later reads return the same wrapper.
     */
    private var _feedLocation: Location? = null
    
    /**
     * The location received from the locator or location feed the notification.
     */
    public val feedLocation: Location get() = _feedLocation ?: run {
        // Create the wrapper instance
        val result = Location.Factory.convertToPublic(
            coreGeotriggerNotificationInfo.feedLocation
        )
        // The wrapper instance must be retained
        _feedLocation = result
        // Return the new wrapper instance
        result
    }
    
    /**
     * Set on first read; if the factory yields null, the !! throws on every read because nothing
     * gets stored.
     */
    private var _geotriggerMonitor: GeotriggerMonitor? = null
    
    /**
     * The geotriggerMonitor associated with the geo-notification.
     */
    public val geotriggerMonitor: GeotriggerMonitor get() = _geotriggerMonitor ?: run {
        // Create the wrapper instance
        val result = GeotriggerMonitor.Factory.convertToPublic(
            coreGeotriggerNotificationInfo.geotriggerMonitor
        )!!
        // The wrapper instance must be retained
        _geotriggerMonitor = result
        // Return the new wrapper instance
        result
    }
    
    /**
     * The message for the notification set in the fence parameters.
     */
    public val message: String get() = coreGeotriggerNotificationInfo.message
    
    /**
     * The converted map is built once and then reused, but callers see it only through the
     * read-only Map type.
     */
    private var _messageProperties: MutableDictionaryImpl<String, Any>? = null
    
    /**
     * The properties for the notification message, set in the fence parameters.
     */
    public val messageProperties: Map<String, Any> get() = _messageProperties ?: run {
        // Invoke the [coreGeotriggerNotificationInfo] to get the message properties
        val messageProperties = coreGeotriggerNotificationInfo.messageProperties
        // Create the wrapper instance
        val result = messageProperties.convertToPublic<Any?>()
        // The wrapper instance must be retained
        _messageProperties = result
        // Return the new wrapper instance
        result
    }
    
    /**
     * Not cached: every read converts the core object type again.
     */
    internal val objectType: GeotriggerNotificationInfoType get() = GeotriggerNotificationInfoType.Factory.convertToPublic(coreGeotriggerNotificationInfo.objectType)

    /**
     * Picks the concrete subclass from the core object's type.
     */
    internal object Factory : GeotriggerNotificationInfoFactory()
}
