/*
 * Read-only wrapper over a native relationship description that exposes its cardinality, role,
 * composite flag, key fields, name and the ids of the related and relationship tables. Each getter
 * passes the handle to a native method and converts the result, turning ints into enums through
 * fromValue and UTF-8 byte arrays into strings. The constructor is protected, so instances come
 * from createCoreRelationshipInfoFromHandle or from subclasses, and close, dispose or finalization
 * releases the handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRelationshipInfo implements Closeable {
    /**
     * Native handle read by every getter; 0 after disposal.
     */
    protected long mHandle;

    protected CoreRelationshipInfo() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreRelationshipInfo createCoreRelationshipInfoFromHandle(long handle) {
        CoreRelationshipInfo result = null;
        if (handle != 0) {
            result = new CoreRelationshipInfo();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreRelationshipCardinality getCardinality() {
        // Example: -1 maps to UNKNOWN and 1 to ONETOMANY; any int other than -1, 0, 1 or 2 makes
        // fromValue throw UnsupportedOperationException.
        return CoreRelationshipCardinality.fromValue(nativeGetCardinality(getHandle()));
    }

    public long getId() {
        // The id is the long that native code returns, with no conversion in Java, as are the two
        // table ids below.
        return nativeGetId(getHandle());
    }

    public boolean getIsComposite() {
        return nativeGetIsComposite(getHandle());
    }

    public String getKeyField() {
        byte[] bytes = nativeGetKeyField(getHandle());
        // Native code gives UTF-8 bytes, and null bytes give a null string, as in the other two
        // string getters.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getKeyFieldInRelationshipTable() {
        byte[] bytes = nativeGetKeyFieldInRelationshipTable(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public long getRelatedTableId() {
        return nativeGetRelatedTableId(getHandle());
    }

    public CoreRelationshipRole getRole() {
        // Example: 0 maps to DESTINATION and -1 to UNKNOWN; an int outside -1, 0 and 1 throws.
        return CoreRelationshipRole.fromValue(nativeGetRole(getHandle()));
    }

    public long getRelationshipTableId() {
        return nativeGetRelationshipTableId(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRelationshipInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first dispose, close or finalize frees the handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // After this, getters pass 0 to native code instead of the freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native int nativeGetCardinality(long handle);

    private static native long nativeGetId(long handle);

    private static native boolean nativeGetIsComposite(long handle);

    private static native byte[] nativeGetKeyField(long handle);

    private static native byte[] nativeGetKeyFieldInRelationshipTable(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native long nativeGetRelatedTableId(long handle);

    private static native int nativeGetRole(long handle);

    private static native long nativeGetRelationshipTableId(long handle);

    /**
     * Set by the first disposal; compareAndSet keeps a concurrent dispose and the finalizer from
     * both destroying the handle.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any static native method of this class can be
        // invoked.
        ArcGISEnvironment.initialize();
    }
}
