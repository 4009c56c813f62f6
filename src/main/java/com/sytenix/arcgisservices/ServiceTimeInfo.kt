package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreServiceTimeInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.TimeValue

/**
 * The time definition for the service.
 */
public class ServiceTimeInfo internal constructor(internal val coreServiceTimeInfo: CoreServiceTimeInfo) {

    /**
     * Specifies the default interval to use for the service.
     */
    private var _defaultInterval: TimeValue? = null
    /**
     * Converted once and cached. A null conversion is not cached, so the core value is read again
     * on every access until it yields non-null. The other cached properties below follow the same
     * pattern.
     */
    public val defaultInterval: TimeValue?
        get() = _defaultInterval ?: TimeValue.Factory.convertToPublic(coreServiceTimeInfo.defaultInterval).also {
            _defaultInterval = it
        }

    /**
     * Indicates if the service hosts live data.
     */
    public val hasLiveData: Boolean
        get() = coreServiceTimeInfo.hasLiveData

    /**
     * Specifies the full extent for the service's time-varying data.
     */
    private var _timeExtent: TimeExtent? = null
    public val timeExtent: TimeExtent?
        get() = _timeExtent ?: TimeExtent.Factory.convertToPublic(coreServiceTimeInfo.timeExtent).also {
            _timeExtent = it
        }

    /**
     * The time reference information of the service.
     */
    private var _timeReference: TimeReference? = null
    public val timeReference: TimeReference?
        get() = _timeReference ?: TimeReference.Factory.convertToPublic(coreServiceTimeInfo.timeReference).also {
            _timeReference = it
        }

    /**
     * The relationship from the time extent to the time of the features.
     */
    public val timeRelation: TimeRelation
        get() = TimeRelation.Factory.convertToPublic(coreServiceTimeInfo.timeRelation)

    /**
     * Specifies the time window of the service.
     */
    private var _timeWindow: TimeValue? = null
    public val timeWindow: TimeValue?
        get() = _timeWindow ?: TimeValue.Factory.convertToPublic(coreServiceTimeInfo.timeWindow).also {
            _timeWindow = it
        }

    /**
     * Equality delegates to the wrapped core object, so two wrappers around equal core objects
     * compare equal whatever their caches hold.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is ServiceTimeInfo) return false
        return coreServiceTimeInfo == other.coreServiceTimeInfo
    }

    override fun hashCode(): Int {
        // The core hash is narrowed with toInt() to fit hashCode.
        return coreServiceTimeInfo.hash().toInt()
    }

    internal object Factory : WrappingFactory<CoreServiceTimeInfo, ServiceTimeInfo>(::ServiceTimeInfo)
}
