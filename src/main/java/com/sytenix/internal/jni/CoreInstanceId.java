package com.sytenix.internal.jni;

/**
 * A native object with a stable instance id. Two wrappers of the same native object report the
 * same id, which lets wrapper caches map a core object back to its public wrapper.
 */
public interface CoreInstanceId {
    Long getInstanceId();
}
