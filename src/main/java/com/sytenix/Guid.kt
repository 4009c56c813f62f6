package com.sytenix

import com.sytenix.internal.jni.CoreGUID

/**
 * Represents a GUID
 */
@JvmInline
public value class Guid(private val guid: String) {
    /**
     * Converts to the core GUID type.
     */
    internal val coreGuid: CoreGUID
        get() = CoreGUID(guid)

    /**
     * Returns the stored string unchanged, so Guid(g.toString()) equals g.
     */
    override fun toString(): String = guid

    internal object Factory : GuidFactory()
}
