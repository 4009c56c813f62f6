package com.sytenix.internal.jni;

/**
 * Receives the completion of a native task. An abstract class rather than an interface, so callers
 * subclass it.
 */
public abstract class CoreCompletedCallbackListener {
    public abstract void completed();
}
