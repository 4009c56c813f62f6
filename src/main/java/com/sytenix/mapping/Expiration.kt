package com.sytenix.mapping

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreExpiration
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * You can use expiration information to understand expiration details for resources.
 */
public class Expiration internal constructor(internal val coreExpiration: CoreExpiration) {

    /**
     * Wraps an existing CoreExpiration in an Expiration; it does not create a new core object.
     */
    public object Factory : WrappingFactory<CoreExpiration, Expiration>(::Expiration)

    private var _dateTime: Instant? = null

    /**
     * The date and time when the resource expires.
     */
    public val dateTime: Instant?
        get() {
            // The converted Instant is cached after the first read. A null core date is not
            // cached, so it is read from the core object again on each access.
            return _dateTime ?: run {
                val date = coreExpiration.dateTime
                date?.instant.also { _dateTime = it }
            }
        }

    /**
     * The expiration of the resource.
     */
    public val isExpired: Boolean
        get() = coreExpiration.isExpired

    /**
     * A message describing the expiration.
     */
    public val message: String
        get() = coreExpiration.message

    /**
     * Indicates whether an expired resource be accessed.
     */
    public val type: ExpirationType
        get() = ExpirationType.Factory.convertToPublic(coreExpiration.type)
}
