/*
 * Wraps a native domain object and picks the matching subclass wrapper for a handle.
 * createFromHandle asks native code for the object type and hands the handle to the coded-value,
 * inherited or range factory. createCoreDomainFromHandle always builds a plain CoreDomain.
 * fromJSON parses through native code and then dispatches through createFromHandle. The accessors
 * read from the held handle, decoding strings from UTF-8 bytes, and the native object is released
 * once across close, dispose and the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native Domain handle; the wrapper owns the handle it adopts.
 */
public class CoreDomain implements Closeable, CoreJSONSerializable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Protected so subclasses can be built. mHandle stays 0 until a factory assigns it.
     */
    protected CoreDomain() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreDomain createFromHandle(long handle) {
        // Checked before the native type query, so native code never gets handle 0 from this path.
        if (handle == 0) {
            return null;
        }
        // An int code that CoreDomainType lacks throws in fromValue before the switch runs.
        CoreDomainType objectType = CoreDomainType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case CODEDVALUEDOMAIN:
                // The subclass factory takes ownership of the handle and returns the subclass
                // wrapper as a CoreDomain.
                return CoreCodedValueDomain.createCoreCodedValueDomainFromHandle(handle);
            case INHERITEDDOMAIN:
                return CoreInheritedDomain.createCoreInheritedDomainFromHandle(handle);
            case RANGEDOMAIN:
                return CoreRangeDomain.createCoreRangeDomainFromHandle(handle);
            default:
                // Reached for any CoreDomainType constant other than the three handled cases.
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreDomain createCoreDomainFromHandle(long handle) {
        CoreDomain object = null;
        if (handle != 0) {
            // Ignores the native type, so even a coded-value handle gets a base wrapper without
            // subclass methods.
            object = new CoreDomain();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public static CoreDomain fromJSON(String json) {
        // If native parsing returns handle 0, createFromHandle returns null.
        return CoreDomain.createFromHandle(nativeFromJSON(json));
    }

    public CoreFieldType getFieldType() {
        return CoreFieldType.fromValue(nativeGetFieldType(getHandle()));
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDomainType getObjectType() {
        // Re-reads the type from native code on every call, and throws for codes that
        // CoreDomainType lacks.
        return CoreDomainType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreDictionary getUnknownJSON() {
        // Each call wraps a new dictionary handle from native code.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public long hash() {
        // Computed by native code. It is separate from Object.hashCode, which this class does not
        // override.
        return nativeHash(getHandle());
    }

    public String toJSON() {
        byte[] value = nativeToJSON(getHandle());
        // A null byte array from native code becomes a null String.
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // An exception from disposal is printed and swallowed, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDomain.\n" + e.getMessage());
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
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Later accessor calls send handle 0 to native code.
            mHandle = 0;
        }
    }

    private static native long nativeFromJSON(String json);
    private static native int nativeGetFieldType(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native long nativeGetUnknownJSON(long handle);
    private static native long nativeGetUnsupportedJSON(long handle);
    private static native long nativeHash(long handle);
    protected static native void nativeDestroy(long handle);
    private static native byte[] nativeToJSON(long jHandle);
}
