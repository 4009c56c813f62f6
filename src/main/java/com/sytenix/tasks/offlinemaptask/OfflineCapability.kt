package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreOfflineCapability
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.internal.jni.CoreElement

/**
 * Information about offline capability of an item.
 */
public class OfflineCapability internal constructor(
    internal val coreOfflineCapability: CoreOfflineCapability
) {
    /**
     * An error that occurred when loading the offline capability, or null if there was no error.
     */
    private var _error: Throwable? = null
    /**
     * A non-null converted error is cached and returned on later reads. While no error is cached,
     * each read checks the core error again and returns null if it has none.
     */
    public val error: Throwable?
        get() = _error ?: coreOfflineCapability.error?.let { error -> error.convertToPublic() }.also { _error = it }

    /**
     * The status of the remain online service.
     */
    public val remainsOnline: Boolean
        get() = coreOfflineCapability.remainsOnline

    /**
     * Indicates whether the item supports offline workflows.
     */
    public val supportsOffline: Boolean
        get() = coreOfflineCapability.supportsOffline

    /**
     * This wraps an existing core capability through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreOfflineCapability, OfflineCapability>(::OfflineCapability)
}

/**
 * Converts the wrapped core capability into a new CoreElement on every read.
 */
internal val OfflineCapability.coreElementForOfflineCapability: CoreElement
    get() = CoreElement.fromOfflineCapability(coreOfflineCapability)
