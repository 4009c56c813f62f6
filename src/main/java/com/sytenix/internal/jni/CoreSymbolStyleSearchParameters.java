/*
 * Wraps one native search-parameter object behind a long handle and exposes five criteria lists,
 * each with a strictly-match flag, plus an emptiness query. Every accessor forwards mHandle to a
 * static native method, so the only Java-side state is the handle and a disposed flag. The public
 * constructor allocates a native object, while the static factory adopts a handle made elsewhere.
 * dispose, close and finalize all end in disposeInner, which frees the native object once and
 * zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbolStyleSearchParameters implements Closeable {
    /**
     * Owned native handle; it becomes 0 after disposal.
     */
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreSymbolStyleSearchParameters createCoreSymbolStyleSearchParametersFromHandle(long handle) {
        CoreSymbolStyleSearchParameters result = null;
        if (handle != 0) {
            result = new CoreSymbolStyleSearchParameters();
            // The no-argument constructor used above has already called nativeCreate. That fresh
            // native object is destroyed here before the adopted handle overwrites it; without
            // this step every adoption would leak one native object.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreSymbolStyleSearchParameters() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreVector getCategories() {
        // Queries native code on every call instead of caching, and hands the returned handle to
        // CoreVector's factory. The keys, names, symbol classes and tags getters below work the
        // same way.
        return CoreVector.createCoreVectorFromHandle(nativeGetCategories(getHandle()));
    }

    public boolean getCategoriesStrictlyMatch() {
        return nativeGetCategoriesStrictlyMatch(getHandle());
    }

    public void setCategoriesStrictlyMatch(boolean categoriesStrictlyMatch) {
        // Writes straight through to the native object with nothing buffered in Java, so the
        // matching getter reads the value back from native code.
        nativeSetCategoriesStrictlyMatch(getHandle(), categoriesStrictlyMatch);
    }

    public boolean getIsEmpty() {
        return nativeGetIsEmpty(getHandle());
    }

    public CoreVector getKeys() {
        return CoreVector.createCoreVectorFromHandle(nativeGetKeys(getHandle()));
    }

    public boolean getKeysStrictlyMatch() {
        return nativeGetKeysStrictlyMatch(getHandle());
    }

    public void setKeysStrictlyMatch(boolean keysStrictlyMatch) {
        nativeSetKeysStrictlyMatch(getHandle(), keysStrictlyMatch);
    }

    public CoreVector getNames() {
        return CoreVector.createCoreVectorFromHandle(nativeGetNames(getHandle()));
    }

    public boolean getNamesStrictlyMatch() {
        return nativeGetNamesStrictlyMatch(getHandle());
    }

    public void setNamesStrictlyMatch(boolean namesStrictlyMatch) {
        nativeSetNamesStrictlyMatch(getHandle(), namesStrictlyMatch);
    }

    public CoreVector getSymbolClasses() {
        return CoreVector.createCoreVectorFromHandle(nativeGetSymbolClasses(getHandle()));
    }

    public boolean getSymbolClassesStrictlyMatch() {
        return nativeGetSymbolClassesStrictlyMatch(getHandle());
    }

    public void setSymbolClassesStrictlyMatch(boolean symbolClassesStrictlyMatch) {
        nativeSetSymbolClassesStrictlyMatch(getHandle(), symbolClassesStrictlyMatch);
    }

    public CoreVector getTags() {
        return CoreVector.createCoreVectorFromHandle(nativeGetTags(getHandle()));
    }

    public boolean getTagsStrictlyMatch() {
        return nativeGetTagsStrictlyMatch(getHandle());
    }

    public void setTagsStrictlyMatch(boolean tagsStrictlyMatch) {
        nativeSetTagsStrictlyMatch(getHandle(), tagsStrictlyMatch);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Only Exception is caught, so a disposal failure is printed to standard error rather
            // than thrown out of the finalizer, and the finally block still runs super.finalize.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSymbolStyleSearchParameters.\n" + e.getMessage());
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
            // Zeroing after the destroy means any later accessor passes 0 to native code rather
            // than the freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate();

    private static native long nativeGetCategories(long handle);

    private static native boolean nativeGetCategoriesStrictlyMatch(long handle);

    private static native void nativeSetCategoriesStrictlyMatch(long handle, boolean categoriesStrictlyMatch);

    private static native boolean nativeGetIsEmpty(long handle);

    private static native long nativeGetKeys(long handle);

    private static native boolean nativeGetKeysStrictlyMatch(long handle);

    private static native void nativeSetKeysStrictlyMatch(long handle, boolean keysStrictlyMatch);

    private static native long nativeGetNames(long handle);

    private static native boolean nativeGetNamesStrictlyMatch(long handle);

    private static native void nativeSetNamesStrictlyMatch(long handle, boolean namesStrictlyMatch);

    private static native long nativeGetSymbolClasses(long handle);

    private static native boolean nativeGetSymbolClassesStrictlyMatch(long handle);

    private static native void nativeSetSymbolClassesStrictlyMatch(long handle, boolean symbolClassesStrictlyMatch);

    private static native long nativeGetTags(long handle);

    private static native boolean nativeGetTagsStrictlyMatch(long handle);

    private static native void nativeSetTagsStrictlyMatch(long handle, boolean tagsStrictlyMatch);

    /**
     * compareAndSet flips this from false to true exactly once, so concurrent dispose calls and
     * the finalizer cannot free the handle twice.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once at class initialization, before any constructor, factory or native method of
        // this class can execute.
        ArcGISEnvironment.initialize();
    }
}
