/*
 * Wraps a native sublayer source referenced by a long handle and owns that handle until it is
 * disposed. createFromHandle asks the native side for the object's type and passes the handle to
 * the matching subclass factory. createCoreSublayerSourceFromHandle instead wraps the handle as
 * the base type. close, dispose and the finalizer all lead to disposeInner, which destroys the
 * native object at most once and then sets the handle to zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSublayerSource implements java.io.Closeable {
    static {
        // Runs once when the class is initialized, so the environment is set up before any native
        // method of this class can be called.
        ArcGISEnvironment.initialize();
    }

    static public CoreSublayerSource createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }

        // The type is read from the native object itself. For example, a handle that reports
        // RASTERSUBLAYERSOURCE becomes a CoreRasterSublayerSource, and that wrapper takes
        // ownership of the handle.
        CoreSublayerSourceType objectType = CoreSublayerSourceType.fromValue(nativeGetObjectType(handle));
        CoreSublayerSource result = null;
        switch (objectType) {
            case MAPSUBLAYERSOURCE:
                result = CoreMapSublayerSource.createCoreMapSublayerSourceFromHandle(handle);
                break;
            case TABLEQUERYSUBLAYERSOURCE:
                result = CoreTableQuerySublayerSource.createCoreTableQuerySublayerSourceFromHandle(handle);
                break;
            case RASTERSUBLAYERSOURCE:
                result = CoreRasterSublayerSource.createCoreRasterSublayerSourceFromHandle(handle);
                break;
            case TABLEJOINSUBLAYERSOURCE:
                result = CoreTableJoinSublayerSource.createCoreTableJoinSublayerSourceFromHandle(handle);
                break;
            case TABLESUBLAYERSOURCE:
                result = CoreTableSublayerSource.createCoreTableSublayerSourceFromHandle(handle);
                break;

            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
        }

        return result;
    }

    static public CoreSublayerSource createCoreSublayerSourceFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }

        CoreSublayerSource obj = new CoreSublayerSource();
        // The protected constructor leaves mHandle at zero, so this guard releases a handle only
        // if construction produced one.
        if (obj.mHandle != 0)
            nativeDestroy(obj.mHandle);
        obj.mHandle = handle;
        return obj;
    }

    protected CoreSublayerSource() {
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreSublayerSourceType getObjectType() {
        // The type is queried from native code on every call rather than cached, and after
        // disposal the handle passed is 0.
        return CoreSublayerSourceType.fromValue(nativeGetObjectType(getHandle()));
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch( Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSublayerSource.\n" + e.getMessage());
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
        // compareAndSet lets exactly one caller among close, dispose and the finalizer reach
        // nativeDestroy, even when they run on different threads. Later calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if( getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long mHandle);

    private static native int nativeGetObjectType(long mHandle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;
}
