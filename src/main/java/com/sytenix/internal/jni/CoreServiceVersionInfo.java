package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Geodatabase version information.
 */
public class CoreServiceVersionInfo implements Closeable {
    protected CoreServiceVersionInfo() {
		super();
	}
	static {
        ArcGISEnvironment.initialize();
    }
    protected long mHandle;

	/**
	 * Adopts and owns the native handle. A zero handle returns null rather than a wrapper.
	 */
	public static CoreServiceVersionInfo createCoreServiceVersionInfoFromHandle(final long nativeHandle) {
        if (nativeHandle != 0) {
            CoreServiceVersionInfo classObject = new CoreServiceVersionInfo();
            if (classObject.mHandle != 0) {
                nativeDestroy(classObject.mHandle);
            }
            classObject.mHandle = nativeHandle;
            return classObject;
        }
        return null;
    }

    /**
     * Ensures nativeDestroy runs at most once across close, dispose and finalize.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public long getHandle() {
        return mHandle;
    }

    /**
     * Gets the access of the geodatabase version.
     */
    public CoreVersionAccess getAccess() {
        return CoreVersionAccess.fromValue(nativeGetAccess(getHandle()));
    }

    private static native int nativeGetAccess(long handle);

    /**
     * Gets the common ancestor date of the geodatabase version.
     */
    public CoreDateTime getCommonAncestorDate() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetCommonAncestorDate(getHandle()));
    }

    private static native long nativeGetCommonAncestorDate(long handle);

    /**
     * Gets the date and time the geodatabase version was created.
     */
    public CoreDateTime getCreationDate() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetCreationDate(getHandle()));
    }

    private static native long nativeGetCreationDate(long handle);

    /**
     * Gets the description of the geodatabase version.
     */
    public String getDescription() {
        // Native text arrives as UTF-8 bytes. A null array stays null instead of becoming an empty
        // string.
        byte[] bytes = nativeGetDescription(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetDescription(long handle);

    /**
     * Gets the evaluation date of the geodatabase version.
     */
    public CoreDateTime getEvaluationDate() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetEvaluationDate(getHandle()));
    }

    private static native long nativeGetEvaluationDate(long handle);

    /**
     * Gets whether the current user is the owner of the geodatabase version.
     */
    public boolean getIsOwner() {
        return nativeGetIsOwner(getHandle());
    }

    private static native boolean nativeGetIsOwner(long handle);

    /**
     * Gets the date and time the geodatabase version was last modified.
     */
    public CoreDateTime getModifiedDate() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetModifiedDate(getHandle()));
    }

    private static native long nativeGetModifiedDate(long handle);

    /**
     * Gets the name of the geodatabase version.
     */
    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetName(long handle);

    /**
     * Gets the reconcile date of the geodatabase version.
     */
    public CoreDateTime getReconcileDate() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetReconcileDate(getHandle()));
    }

    private static native long nativeGetReconcileDate(long handle);

    /**
     * Gets the version guid of the geodatabase version.
     */
    public CoreGUID getVersionId() {
        // Returns a new wrapper object on each call.
        return CoreGUID.createCoreGUIDFromHandle(nativeGetVersionId(getHandle()));
    }

    private static native long nativeGetVersionId(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreServiceVersionInfo.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Disposes the C++ object associated with this instance.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // The flag is set before destroying, so a racing second call skips. Afterwards the handle
        // is zeroed and getters see 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);
}
