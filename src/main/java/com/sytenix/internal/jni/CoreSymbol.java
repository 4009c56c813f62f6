package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbol implements Closeable, CoreJSONSerializable {
    protected long mHandle;

    protected CoreSymbol() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreSymbol createCoreSymbolFromHandle(long handle) {
        CoreSymbol result = null;
        if (handle != 0) {
            result = new CoreSymbol();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Wraps the handle in the subclass that matches its native type; 0 gives null.
     */
    public static CoreSymbol createFromHandle(long handle) {
        if (handle == 0)
            return null;
        CoreSymbolType objectType = CoreSymbolType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case SIMPLELINESYMBOL:
                return CoreSimpleLineSymbol.createCoreSimpleLineSymbolFromHandle(handle);
            case MULTILAYERPOINTSYMBOL:
                return CoreMultilayerPointSymbol.createCoreMultilayerPointSymbolFromHandle(handle);
            case MULTILAYERPOLYGONSYMBOL:
                return CoreMultilayerPolygonSymbol.createCoreMultilayerPolygonSymbolFromHandle(handle);
            case MULTILAYERPOLYLINESYMBOL:
                return CoreMultilayerPolylineSymbol.createCoreMultilayerPolylineSymbolFromHandle(handle);
            case PICTUREFILLSYMBOL:
                return CorePictureFillSymbol.createCorePictureFillSymbolFromHandle(handle);
            case SIMPLEFILLSYMBOL:
                return CoreSimpleFillSymbol.createCoreSimpleFillSymbolFromHandle(handle);
            case DISTANCECOMPOSITESCENESYMBOL:
                return CoreDistanceCompositeSceneSymbol.createCoreDistanceCompositeSceneSymbolFromHandle(handle);
            case MODELSCENESYMBOL:
                return CoreModelSceneSymbol.createCoreModelSceneSymbolFromHandle(handle);
            case PICTUREMARKERSYMBOL:
                return CorePictureMarkerSymbol.createCorePictureMarkerSymbolFromHandle(handle);
            case SIMPLEMARKERSCENESYMBOL:
                return CoreSimpleMarkerSceneSymbol.createCoreSimpleMarkerSceneSymbolFromHandle(handle);
            case SIMPLEMARKERSYMBOL:
                return CoreSimpleMarkerSymbol.createCoreSimpleMarkerSymbolFromHandle(handle);
            case TEXTSYMBOL:
                return CoreTextSymbol.createCoreTextSymbolFromHandle(handle);
            case UNSUPPORTEDSYMBOL:
                return CoreUnsupportedSymbol.createCoreUnsupportedSymbolFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreSymbolType getObjectType() {
        return CoreSymbolType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreTask createSwatchWithImageSizeAsync(float width, float height, float screenScale, CoreColor backgroundColor) {
        return CoreTask.createCoreTaskFromHandle(nativeCreateSwatchWithImageSizeAsync(getHandle(), width, height, screenScale, backgroundColor != null ? backgroundColor.getHandle() : 0));
    }

    public CoreTask createSwatchAsync(CoreColor backgroundColor, float screenScale) {
        return CoreTask.createCoreTaskFromHandle(nativeCreateSwatchAsync(getHandle(), backgroundColor != null ? backgroundColor.getHandle() : 0, screenScale));
    }

    public CoreTask createSwatchWithGeometryAsync(float width, float height, float screenScale, CoreColor backgroundColor, CoreGeometry geometry) {
        return CoreTask.createCoreTaskFromHandle(nativeCreateSwatchWithGeometryAsync(getHandle(), width, height, screenScale, backgroundColor != null ? backgroundColor.getHandle() : 0, geometry != null ? geometry.getHandle() : 0));
    }

    public long getHash() {
        return nativeGetHash(getHandle());
    }

    public static CoreSymbol fromJSON(String json) {
        return CoreSymbol.createFromHandle(nativeFromJSON(json));
    }

    @Override
    public String toJSON() {
        byte[] bytes = nativeToJSON(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    @Override
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSymbol.\n" + e.getMessage());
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
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native long nativeCreateSwatchWithImageSizeAsync(long handle, float width, float height, float screenScale, long backgroundColor);

    private static native long nativeCreateSwatchAsync(long handle, long backgroundColor, float screenScale);

    private static native long nativeCreateSwatchWithGeometryAsync(long handle, float width, float height, float screenScale, long backgroundColor, long geometry);

    private static native long nativeGetHash(long handle);

    private static native long nativeFromJSON(String json);

    private static native byte[] nativeToJSON(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
