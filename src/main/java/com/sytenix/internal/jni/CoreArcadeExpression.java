/*
 * Wraps a native expression object behind a long handle, exposing its expression text, name, title
 * and return type and converting it to and from JSON. Constructors and fromJSON get a handle from
 * native code. Every getter passes that handle back to a native call and turns the returned UTF-8
 * bytes into a String. The wrapper owns the handle and releases it once, through close, dispose or
 * the finalizer, after which mHandle reads 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcadeExpression implements Closeable, CoreJSONSerializable {

    /**
     * Native handle of the wrapped object, where 0 means none or already released; it is protected
     * so the from-handle factory can install an adopted handle.
     */
    protected long mHandle;
    /**
     * Guards disposeInner so the native destroy runs at most once, even if close, dispose and the
     * finalizer all reach it, possibly on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Class initialization runs this before any constructor or static native method of this
        // class can be used.
        ArcGISEnvironment.initialize();
    }


    protected CoreArcadeExpression() {}

    /**
     * Adopts an existing native handle rather than creating one, and the returned wrapper takes
     * over releasing it; a handle of 0 yields null rather than an empty wrapper.
     */
    public static CoreArcadeExpression createCoreArcadeExpressionFromHandle(long handle) {
        if (handle != 0)
        {
            CoreArcadeExpression javaWrapper = new CoreArcadeExpression();
            if(javaWrapper.mHandle != 0)
            {
                nativeDestroy(javaWrapper.mHandle);
            }
            javaWrapper.mHandle = handle;
            return javaWrapper;
        }
        else
            return null;
    }

    public long getHandle() {return mHandle; }

    public CoreArcadeExpression(String expression)
    {
        mHandle = nativeCreateWithExpression(expression);
    }
    public CoreArcadeExpression(String expression, String name, String title)
    {
        mHandle = nativeCreateWithExpressionAndNamingInfo(expression, name, title);
    }
    public CoreArcadeExpression(String expression, String name, String title, CoreArcadeExpressionReturnType returnType)
    {
        // returnType must not be null, since its integer code is read directly; NUMBER, for
        // example, is passed as 1.
        mHandle = nativeCreateWithExpressionAndReturnType(expression, name, title, returnType.getValue());
    }

    public String getExpression()
    {
        // A null byte array from native code yields null, not an empty string, and the other text
        // getters convert the same way.
        byte[] bytes = nativeGetExpression(getHandle());

        if(bytes == null)
            return null;

        return new String(bytes, StandardCharsets.UTF_8);
    }

    public String getName()
    {
        byte[] bytes = nativeGetName(getHandle());

        if(bytes == null)
            return null;

        return new String(bytes, StandardCharsets.UTF_8);
    }

    public CoreArcadeExpressionReturnType getReturnType()
    {
        // Throws UnsupportedOperationException if native code reports a code the enum does not
        // list.
        return CoreArcadeExpressionReturnType.fromValue(nativeGetReturnType(getHandle()));
    }

    public String getTitle()
    {
        byte[] bytes = nativeGetTitle(getHandle());

        if(bytes == null)
            return null;

        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public CoreDictionary getUnknownJSON()
    {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    @Override
    public CoreDictionary getUnsupportedJSON()
    {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public boolean equals(CoreArcadeExpression other)
    {
        // A null argument is sent to native code as handle 0.
        long mOther = 0L;
        if(other != null)
        {
            mOther = other.getHandle();
        }

        return nativeEquals(getHandle(), mOther);
    }

    public static CoreArcadeExpression fromJSON(String json)
    {
        // Returns null when native parsing yields handle 0.
        return createCoreArcadeExpressionFromHandle(nativeFromJSON(json));
    }

    @Override
    public String toJSON()
    {
        byte[] bytes = nativeToJSON(getHandle());

        if(bytes == null)
            return null;

        return new String(bytes, StandardCharsets.UTF_8);
    }

    @SuppressWarnings({"deprecation", "removal"})
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed to standard error and not rethrown, so super.finalize still
            // runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcadeExpression.\n" + e.getMessage());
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
        // Only the first caller passes the compare-and-set and destroys the handle; zeroing
        // mHandle afterwards makes later getHandle calls return 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreArcadeExpression.nativeDestroy(getHandle());
            }
            mHandle = 0L;
        }
    }

    private static native long nativeCreateWithExpression(String expression);
    private static native long nativeCreateWithExpressionAndNamingInfo(String expression, String name, String title);
    private static native long nativeCreateWithExpressionAndReturnType(String expression, String name, String title, int returnType);
    protected static native void nativeDestroy(long handle);
    private static native byte[] nativeGetExpression(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native int nativeGetReturnType(long handle);
    private static native byte[] nativeGetTitle(long handle);
    private static native long nativeGetUnknownJSON(long handle);
    private static native long nativeGetUnsupportedJSON(long handle);
    private static native boolean nativeEquals(long handle, long other);
    private static native long nativeFromJSON(String json);
    private static native byte[] nativeToJSON(long handle);

}
