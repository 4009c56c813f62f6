package com.sytenix.internal.io

import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * A serializer of [S] values as strings that needs a shared resource [R] to decode them. The
 * resource is set, and the decoding done, while [lock] is held, see
 * [decodeFromStringWithLockingStringSerializer].
 */
internal abstract class LockableStringSerializer<S, R> : KSerializer<S> {

    /**
     * Guards [resource] while a decoding uses it.
     */
    val lock: Mutex = Mutex()

    private var _resource: R? = null

    /**
     * The resource used to decode values.
     *
     * @throws IllegalStateException if read before it is set.
     */
    var resource: R
        get() = checkNotNull(_resource) { "the resource of ${javaClass.simpleName} has not been set" }
        set(value) {
            _resource = value
        }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(javaClass.name, PrimitiveKind.STRING)
}
