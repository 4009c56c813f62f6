/*
 * Wraps a native geometry editor. Each operation forwards the wrapper's handle to a static native
 * method, and any result that comes back as a handle is rewrapped as a geometry, element or tool
 * object. Five change events (can redo, can undo, geometry, is started, selected element) each
 * keep a weak listener and a native registration handle. Native code calls the protected
 * on-methods, which look up the listener. All state lives behind mHandle, and dispose releases the
 * five registrations first, then the native editor, and then sets the handle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeometryEditor handle; the wrapper owns the handle it adopts.
 */
public class CoreGeometryEditor implements Closeable {

    static {
        // Runs the environment's initialize call when the class loads, so it has happened before
        // any native method of this class is reached.
        ArcGISEnvironment.initialize();
    }

    /**
     * Address of the native editor. It is 0 after dispose, so later calls then pass 0 to native
     * code. It is protected so the adopt factory can overwrite it.
     */
    protected long mHandle;
    /**
     * Flipped once by disposeInner, so the release runs a single time even if close, dispose and
     * the finalizer run on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Each event keeps two fields: a weak reference to its listener, and the long returned by the
     * native registration, where 0 means no registration is active. The four pairs below follow
     * the same pattern.
     */
    private WeakReference<CoreCanRedoChangedCallbackListener> mCanRedoChangedCallbackListener;
    private long mCanRedoChangedCallbackHandle;
    private WeakReference<CoreCanUndoChangedCallbackListener> mCanUndoChangedCallbackListener;
    private long mCanUndoChangedCallbackHandle;
    private WeakReference<CoreGeometryChangedCallbackListener> mGeometryChangedCallbackListener;
    private long mGeometryChangedCallbackHandle;
    private WeakReference<CoreIsStartedChangedCallbackListener> mIsStartedChangedCallbackListener;
    private long mIsStartedChangedCallbackHandle;
    private WeakReference<CoreSelectedElementChangedCallbackListener> mSelectedElementChangedCallbackListener;
    private long mSelectedElementChangedCallbackHandle;

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeometryEditor createCoreGeometryEditorFromHandle(long handle) {
        CoreGeometryEditor object = null;
        if (handle != 0) {
            object = new CoreGeometryEditor();
            // The public constructor has already created a fresh native editor, so that object is
            // destroyed before the given handle replaces it. Without this step it would never be
            // released.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // From here the wrapper owns handle and destroys it on dispose or finalization, so the
            // caller must not release it separately.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreGeometryEditor() {
        // Creates a new native editor whose handle this wrapper owns until dispose.
        mHandle = nativeCreate();
    }

    public void clearGeometry() {
        nativeClearGeometry(getHandle());
    }

    public void clearSelection() {
        nativeClearSelection(getHandle());
    }

    public void deleteSelectedElement() {
        nativeDeleteSelectedElement(getHandle());
    }

    public boolean getCanRedo() {
        return nativeGetCanRedo(getHandle());
    }

    public boolean getCanUndo() {
        return nativeGetCanUndo(getHandle());
    }

    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }

    public CoreGeometryEditorElement getSelectedElement() {
        // CoreGeometryEditorElement.createFromHandle asks native code for the element kind and
        // returns the matching subclass, null for a 0 handle, or throws for a kind with no
        // wrapper.
        return CoreGeometryEditorElement.createFromHandle(nativeGetSelectedElement(getHandle()));
    }

    public CoreGeometryEditorTool getTool() {
        return CoreGeometryEditorTool.createFromHandle(nativeGetTool(getHandle()));
    }

    public void insertVertex(CorePoint point) {
        // A null point is sent as handle 0. The same null-to-0 mapping is used by every method
        // below that takes a wrapper argument.
        nativeInsertVertex(getHandle(), point != null ? point.getHandle() : 0);
    }

    public boolean isStarted() {
        return nativeIsStarted(getHandle());
    }

    public boolean isVisible() {
        return nativeIsVisible(getHandle());
    }

    public void moveSelectedElement(CorePoint point) {
        nativeMoveSelectedElement(getHandle(), point != null ? point.getHandle() : 0);
    }

    public void redo() {
        nativeRedo(getHandle());
    }

    public void replaceGeometry(CoreGeometry geometry) {
        nativeReplaceGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
    }

    public void selectGeometry() {
        nativeSelectGeometry(getHandle());
    }

    public void selectPart(int value) {
        // value goes to native code unchanged, with no range check on the Java side.
        nativeSelectPart(getHandle(), value);
    }

    public void selectVertex(int value, int vertexIndex) {
        // Both ints go to native code unchanged, with no Java-side range check.
        nativeSelectVertex(getHandle(), value, vertexIndex);
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onCanRedoChanged(boolean canRedo) {
        CoreCanRedoChangedCallbackListener listener = mCanRedoChangedCallbackListener != null ? mCanRedoChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.canRedoChanged(canRedo);
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setCanRedoChangedCallback(CoreCanRedoChangedCallbackListener listener) {
        disposeCanRedoChangedCallback();
        if (listener != null) {
            // Only a weak reference is kept, so the caller must hold the listener itself. Once it
            // is collected, onCanRedoChanged finds null and drops events, while the native
            // registration stays active until it is replaced or disposed.
            mCanRedoChangedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mCanRedoChangedCallbackHandle = nativeSetCanRedoChangedCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onCanUndoChanged(boolean canUndo) {
        CoreCanUndoChangedCallbackListener listener = mCanUndoChangedCallbackListener != null ? mCanUndoChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.canUndoChanged(canUndo);
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setCanUndoChangedCallback(CoreCanUndoChangedCallbackListener listener) {
        disposeCanUndoChangedCallback();
        if (listener != null) {
            // Held weakly as for can-redo: the caller must keep the listener alive, or events are
            // silently dropped.
            mCanUndoChangedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mCanUndoChangedCallbackHandle = nativeSetCanUndoChangedCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onGeometryChanged(long geometryHandle) {
        // The wrapper is built before the listener check, so that with no live listener the else
        // branch can dispose it at once instead of leaving the native geometry to the finalizer. A
        // 0 handle gives null and nothing is disposed.
        CoreGeometry geometry = CoreGeometry.createFromHandle(geometryHandle);
        CoreGeometryChangedCallbackListener listener = mGeometryChangedCallbackListener != null ? mGeometryChangedCallbackListener.get() : null;
        if (listener != null) {
            // The listener receives the wrapper undisposed and nothing here releases it
            // afterwards, so its lifetime is the listener's to manage.
            listener.geometryChanged(geometry);
        } else if (geometry != null) {
            // With no live listener, the wrapper for the handle just adopted is disposed here.
            geometry.dispose();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setGeometryChangedCallback(CoreGeometryChangedCallbackListener listener) {
        disposeGeometryChangedCallback();
        if (listener != null) {
            // Held weakly, so the listener must be referenced elsewhere to keep receiving geometry
            // events.
            mGeometryChangedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mGeometryChangedCallbackHandle = nativeSetGeometryChangedCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onIsStartedChanged(boolean isStarted) {
        CoreIsStartedChangedCallbackListener listener = mIsStartedChangedCallbackListener != null ? mIsStartedChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.isStartedChanged(isStarted);
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setIsStartedChangedCallback(CoreIsStartedChangedCallbackListener listener) {
        disposeIsStartedChangedCallback();
        if (listener != null) {
            // Held weakly, like the other listeners.
            mIsStartedChangedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mIsStartedChangedCallbackHandle = nativeSetIsStartedChangedCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onSelectedElementChanged(long geometryEditorElementHandle) {
        // Built before the listener lookup, as in onGeometryChanged, so an unwanted element can be
        // disposed. The factory may throw if native code reports an unknown element kind.
        CoreGeometryEditorElement geometryEditorElement = CoreGeometryEditorElement.createFromHandle(geometryEditorElementHandle);
        CoreSelectedElementChangedCallbackListener listener = mSelectedElementChangedCallbackListener != null ? mSelectedElementChangedCallbackListener.get() : null;
        if (listener != null) {
            // Passed on undisposed, so the listener decides when to release it.
            listener.selectedElementChanged(geometryEditorElement);
        } else if (geometryEditorElement != null) {
            geometryEditorElement.dispose();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setSelectedElementChangedCallback(CoreSelectedElementChangedCallbackListener listener) {
        disposeSelectedElementChangedCallback();
        if (listener != null) {
            // Held weakly, like the other listeners.
            mSelectedElementChangedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mSelectedElementChangedCallbackHandle = nativeSetSelectedElementChangedCallback(mHandle, this);
        }
    }

    public void setTool(CoreGeometryEditorTool value) {
        // A null tool is sent as 0.
        nativeSetTool(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setVisible(boolean value) {
        nativeSetVisible(getHandle(), value);
    }

    public void startWithGeometryType(CoreGeometryType geometryType) {
        // geometryType must not be null, because getValue is called on it directly and null throws
        // NullPointerException before native code runs.
        nativeStartWithGeometryType(getHandle(), geometryType.getValue());
    }

    public CoreGeometry stop() {
        // The handle native code returns on stop is wrapped the same way as in getGeometry.
        return CoreGeometry.createFromHandle(nativeStop(getHandle()));
    }

    public void undo() {
        nativeUndo(getHandle());
    }

    public void moveSelectedElementWithDelta(double deltaX, double deltaY) {
        // Moves by an offset rather than to a point as moveSelectedElement does. Both deltas go to
        // native code unchanged.
        nativeMoveSelectedElementWithDelta(getHandle(), deltaX, deltaY);
    }

    public void selectMidVertex(int partIndex, int segmentIndex) {
        // Both indexes go unchanged to native code. The mid vertex is addressed by part and
        // segment index, while selectVertex takes a vertex index.
        nativeSelectMidVertex(getHandle(), partIndex, segmentIndex);
    }

    public void startWithGeometry(CoreGeometry geometry) {
        // A null geometry is sent as 0. startWithGeometryType instead starts from a type code.
        nativeStartWithGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Any exception from the release is printed rather than rethrown, and super.finalize
            // still runs from the finally block.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeometryEditor.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // close and dispose share disposeInner, so try-with-resources and an explicit dispose give
        // the same single release.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are released first, while the handle is still valid.
            disposeCanRedoChangedCallback();
            disposeCanUndoChangedCallback();
            disposeGeometryChangedCallback();
            disposeIsStartedChangedCallback();
            disposeSelectedElementChangedCallback();

            // nativeDestroy is called only for a nonzero handle.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing makes later calls pass 0 to native code instead of a freed address.
            mHandle = 0;
        }
    }

    private void disposeCanRedoChangedCallback() {
        // A 0 registration handle means nothing is registered, so repeated calls do nothing. The
        // four methods below follow the same pattern, and each uses mHandle, so it must run before
        // the editor handle is cleared.
        if (mCanRedoChangedCallbackHandle != 0) {
            nativeDestroyGeometryEditorCanRedoChangedCallback(mHandle, mCanRedoChangedCallbackHandle);
            // Both fields are cleared, so a later dispose or set call finds no registration to
            // release.
            mCanRedoChangedCallbackHandle = 0;
            mCanRedoChangedCallbackListener = null;
        }
    }

    private void disposeCanUndoChangedCallback() {
        if (mCanUndoChangedCallbackHandle != 0) {
            nativeDestroyGeometryEditorCanUndoChangedCallback(mHandle, mCanUndoChangedCallbackHandle);
            mCanUndoChangedCallbackHandle = 0;
            mCanUndoChangedCallbackListener = null;
        }
    }

    private void disposeGeometryChangedCallback() {
        if (mGeometryChangedCallbackHandle != 0) {
            nativeDestroyGeometryEditorGeometryChangedCallback(mHandle, mGeometryChangedCallbackHandle);
            mGeometryChangedCallbackHandle = 0;
            mGeometryChangedCallbackListener = null;
        }
    }

    private void disposeIsStartedChangedCallback() {
        if (mIsStartedChangedCallbackHandle != 0) {
            nativeDestroyGeometryEditorIsStartedChangedCallback(mHandle, mIsStartedChangedCallbackHandle);
            mIsStartedChangedCallbackHandle = 0;
            mIsStartedChangedCallbackListener = null;
        }
    }

    private void disposeSelectedElementChangedCallback() {
        if (mSelectedElementChangedCallbackHandle != 0) {
            nativeDestroyGeometryEditorSelectedElementChangedCallback(mHandle, mSelectedElementChangedCallbackHandle);
            mSelectedElementChangedCallbackHandle = 0;
            mSelectedElementChangedCallbackListener = null;
        }
    }

    /**
     * Every native entry point is static and takes the editor handle explicitly. The callback
     * setters receive this wrapper as Object and return a registration handle that the matching
     * destroy method takes back.
     */
    private static native long nativeCreate();
    private static native void nativeClearGeometry(long handle);
    private static native void nativeClearSelection(long handle);
    private static native void nativeDeleteSelectedElement(long handle);
    private static native boolean nativeGetCanRedo(long handle);
    private static native boolean nativeGetCanUndo(long handle);
    private static native long nativeGetGeometry(long handle);
    private static native long nativeGetSelectedElement(long handle);
    private static native long nativeGetTool(long handle);
    private static native void nativeInsertVertex(long handle, long point);
    private static native boolean nativeIsStarted(long handle);
    private static native boolean nativeIsVisible(long handle);
    private static native void nativeMoveSelectedElement(long handle, long point);
    private static native void nativeRedo(long handle);
    private static native void nativeReplaceGeometry(long handle, long geometry);
    private static native void nativeSelectGeometry(long handle);
    private static native void nativeSelectPart(long handle, int value);
    private static native void nativeSelectVertex(long handle, int value, int vertexIndex);
    private static native long nativeSetCanRedoChangedCallback(long handle, Object callback);
    private static native void nativeDestroyGeometryEditorCanRedoChangedCallback(long handle, long callbackHandle);
    private static native long nativeSetCanUndoChangedCallback(long handle, Object callback);
    private static native void nativeDestroyGeometryEditorCanUndoChangedCallback(long handle, long callbackHandle);
    private static native long nativeSetGeometryChangedCallback(long handle, Object callback);
    private static native void nativeDestroyGeometryEditorGeometryChangedCallback(long handle, long callbackHandle);
    private static native long nativeSetIsStartedChangedCallback(long handle, Object callback);
    private static native void nativeDestroyGeometryEditorIsStartedChangedCallback(long handle, long callbackHandle);
    private static native long nativeSetSelectedElementChangedCallback(long handle, Object callback);
    private static native void nativeDestroyGeometryEditorSelectedElementChangedCallback(long handle, long callbackHandle);
    private static native void nativeSetTool(long handle, long value);
    private static native void nativeSetVisible(long handle, boolean value);
    private static native void nativeStartWithGeometryType(long handle, int geometryType);
    private static native long nativeStop(long handle);
    private static native void nativeUndo(long handle);
    /**
     * Protected, unlike the other natives, so it is visible to subclasses as well as to the
     * package.
     */
    protected static native void nativeDestroy(long handle);
    private static native void nativeMoveSelectedElementWithDelta(long handle, double deltaX, double deltaY);
    private static native void nativeSelectMidVertex(long handle, int partIndex, int segmentIndex);
    private static native void nativeStartWithGeometry(long handle, long geometry);
}
