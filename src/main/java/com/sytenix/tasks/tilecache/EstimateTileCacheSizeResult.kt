package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreEstimateTileCacheSizeResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The result of the [EstimateTileCacheSizeJob].
 *
 * @property tileCount an estimated tile count
 * @property fileSize an estimated file size
 */
public class EstimateTileCacheSizeResult internal constructor(
    internal val coreEstimateTileCacheSizeResult: CoreEstimateTileCacheSizeResult
) {
    /**
     * Both values are read from the core result on each access, not stored in this wrapper.
     */
    public val tileCount: Long get() = coreEstimateTileCacheSizeResult.tileCount
    public val fileSize: Long get() = coreEstimateTileCacheSizeResult.fileSize

    /**
     * Factory maps a core result to a new wrapper through the internal constructor.
     */
    public object Factory : WrappingFactory<
            CoreEstimateTileCacheSizeResult,
            EstimateTileCacheSizeResult>(::EstimateTileCacheSizeResult)
}
