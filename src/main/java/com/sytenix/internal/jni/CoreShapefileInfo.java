package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The shapefile layer info.
 */
public class CoreShapefileInfo implements Closeable {
    protected CoreShapefileInfo() {
		super();
	}
	static {
        // Runs once when the class is initialized, before any native method of this class can be
        // called.
        ArcGISEnvironment.initialize();
    }
    protected long mHandle;

	public static CoreShapefileInfo createCoreShapefileInfoFromHandle(final long nativeHandle) {
        // 0 yields null. The protected constructor leaves mHandle at 0, so the destroy branch does
        // not fire here and the handle is simply adopted.
        if (nativeHandle != 0) {
            CoreShapefileInfo classObject = new CoreShapefileInfo();
            if (classObject.mHandle != 0) {
                nativeDestroy(classObject.mHandle);
            }
            classObject.mHandle = nativeHandle;
            return classObject;
        }
        return null;
    }

    /**
     * Guards disposeInner so nativeDestroy runs only once for this instance.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public long getHandle() {
        return mHandle;
    }

    /**
     * Gets the copyright text.
     */
    public String getCopyrightText() {
        byte[] bytes = nativeGetCopyrightText(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetCopyrightText(long handle);

    /**
     * Gets the credits.
     */
    public String getCredits() {
        byte[] bytes = nativeGetCredits(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetCredits(long handle);

    /**
     * Gets the description.
     */
    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetDescription(long handle);

    /**
     * Gets the summary.
     */
    public String getSummary() {
        byte[] bytes = nativeGetSummary(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetSummary(long handle);

    /**
     * Gets the tags.
     */
    public CoreArray getTags() {
        return CoreArray.createFromHandle(nativeGetTags(getHandle()));
    }

    private static native long nativeGetTags(long handle);

    /**
     * Gets the thumbnail image.
     */
    public CoreImage getThumbnail() {
        return CoreImage.createCoreImageFromHandle(nativeGetThumbnail(getHandle()));
    }

    private static native long nativeGetThumbnail(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreShapefileInfo.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            // super.finalize runs even if cleanup threw; the error is printed rather than
            // rethrown.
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
        // Only the first caller passes compareAndSet. mHandle is then zeroed, so later getters
        // pass 0 to the native side.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);
}
