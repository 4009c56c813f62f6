/*
 * Wraps a native unique-value entry, which holds a label, description, symbol, values and
 * alternate symbols, all through one long handle. The constructors allocate the native object and
 * send null symbol or collection arguments as handle 0. clone, fromJSON and
 * createCoreUniqueValueFromHandle instead adopt handles returned by native code. Getters either
 * decode UTF-8 bytes or wrap returned handles in CoreVector, CoreSymbol or CoreDictionary.
 * Disposal through close, dispose or the finalizer destroys the native object once and zeroes the
 * handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUniqueValue implements Closeable, CoreInstanceId, CoreJSONSerializable {
    static {
        ArcGISEnvironment.initialize();
    }

    public CoreUniqueValue() {
        mHandle = nativeCreate();
    }

    /**
     * Builds the entry in one native call; a null symbol or null values become handle 0.
     */
    public CoreUniqueValue(String jLabel, String jDescription, CoreSymbol jSymbol, CoreVector jValues) {
        mHandle = nativeCreateWith(jLabel, jDescription, jSymbol != null ? jSymbol.getHandle() : 0, jValues != null ? jValues.getHandle() : 0);
    }

    /**
     * Same as the four-argument form, but also passes an array of alternate symbols, sent as
     * handle 0 when null.
     */
    public CoreUniqueValue(String jLabel, String jDescription, CoreSymbol jSymbol, CoreVector jValues, CoreArray jRANGESymbols) {
        mHandle = nativeCreateWithAlternateSymbols(jLabel, jDescription, jSymbol != null ? jSymbol.getHandle() : 0, jValues != null ? jValues.getHandle() : 0, jRANGESymbols != null ? jRANGESymbols.getHandle() : 0);
    }


    /**
     * A zero handle yields null. Otherwise the object allocated by the no-argument constructor is
     * destroyed first, so the wrapper owns and later releases only the adopted handle.
     */
    public static CoreUniqueValue createCoreUniqueValueFromHandle(long handle) {
        CoreUniqueValue value = null;
        if (handle != 0) {
            value = new CoreUniqueValue();
            if (value.mHandle != 0) {
                nativeDestroy(value.mHandle);
            }
            value.mHandle = handle;
        }
        return value;
    }

    /**
     * Ensures the native object is destroyed at most once across dispose, close and finalize.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    public long getHandle() { return mHandle; }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUniqueValue.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public void close() { dispose(); }

    public void dispose() { disposeInner(); }

    private void disposeInner() {
        // Only the first caller to flip the flag destroys the handle; later calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    //Properties
    public CoreVector getAlternateSymbols() {
        return CoreVector.createCoreVectorFromHandle(nativeGetAlternateSymbols(getHandle()));
    }

    public void setAlternateSymbols(CoreVector value) {
        nativeSetAlternateSymbols(getHandle(), value != null ? value.getHandle() : 0);
    }

    public String getDescription() {
        byte[] value = nativeGetDescription(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    public void setDescription(String value) {
        nativeSetDescription(getHandle(), value);
    }

    /**
     * Caches the native instance id after the first lookup; volatile makes the stored value
     * visible to other threads.
     */
    private volatile Long mInstanceId;
    @Override
    public Long getInstanceId() {
        // Native code is queried only while the cache is empty, so later calls return the same
        // Long without crossing into native code.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public String getLabel() {
        byte[] value = nativeGetLabel(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    public void setLabel(String jLabel) {
        nativeSetLabel(getHandle(), jLabel);
    }

    public CoreSymbol getSymbol() {
        return CoreSymbol.createFromHandle(nativeGetSymbol(getHandle()));
    }

    public void setSymbol(CoreSymbol jSymbol) {
        nativeSetSymbol(getHandle(), jSymbol != null ? jSymbol.getHandle() : 0);
    }

    // Start defn of CoreJSONSerializable interface.
    @Override
    public CoreDictionary getUnknownJSON() {
        // Both JSON dictionaries are read-only: each call wraps whatever handle native code
        // returns for this entry.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    //No setter for read only property
    @Override
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }
    // End defn of CoreJSONSerializable interface.

    public CoreVector getValues() {
        return CoreVector.createCoreVectorFromHandle(nativeGetValues(getHandle()));
    }

    public void setValues(CoreVector value) {
        nativeSetValues(getHandle(), value != null ? value.getHandle() : 0);
    }

    @Override
    public CoreUniqueValue clone() {
        // Native code duplicates the object, and a new wrapper adopts the returned handle; that
        // wrapper owns the copy and must be disposed on its own.
        return createCoreUniqueValueFromHandle(nativeClone(getHandle()));
    }

    public boolean equals(CoreUniqueValue jOther) {
        // Comparison is done natively on the two handles; a null argument is sent as 0.
        return nativeEquals(getHandle(), jOther != null ? jOther.getHandle() : 0);
    }

    public static CoreUniqueValue fromJSON(String jValue) {
        // Parses the JSON natively; if native code returns handle 0, the result is null.
        return createCoreUniqueValueFromHandle(nativeFromJSON(jValue));
    }

    public long getHash() {
        return nativeGetHash(getHandle());
    }

    @Override
    public String toJSON() {
        // The JSON text comes back as UTF-8 bytes, and a null array gives a null String.
        byte[] value = nativeToJSON(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    private static native long nativeClone(long jHandle);

    private static native long nativeCreate();

    private static native long nativeCreateWith(String jLabel, String jDescription, long jSymbol, long jValues);

    private static native long nativeCreateWithAlternateSymbols(String jLabel, String jDescription, long jSymbol, long jValues, long jRANGESymbols);

    protected static native void nativeDestroy(long jHandle);

    private static native boolean nativeEquals(long jHandle, long jOther);

    private static native long nativeFromJSON(String jValue);

    private static native long nativeGetAlternateSymbols(long jHandle);

    private static native byte[] nativeGetDescription(long jHandle);
    private static native void nativeSetDescription(long jHandle, String jDescription);

    private static native long nativeGetHash(long jHandle);

    private static native long nativeGetInstanceId(long jHandle);

    private static native byte[] nativeGetLabel(long jHandle);
    private static native void nativeSetLabel(long jHandle, String jLabel);

    private static native long nativeGetSymbol(long jHandle);
    private static native void nativeSetSymbol(long jHandle, long jSymbol);

    // Start defn of CoreJSONSerializable interface.
    private static native long nativeGetUnknownJSON(long jHandle);

    private static native long nativeGetUnsupportedJSON(long jHandle);
    // End defn of CoreJSONSerializable interface.

    private static native long nativeGetValues(long jHandle);
    private static native void nativeSetValues(long jHandle, long jValues);

    private static native byte[] nativeToJSON(long jHandle);

    private static native void nativeSetAlternateSymbols(long jHandle, long jRANGESymbols);
}
