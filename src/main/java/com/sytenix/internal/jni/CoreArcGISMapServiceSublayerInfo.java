/*
 * Presents one natively held map service sublayer description, covering its fields, drawing, scale
 * range, query flags, time info and child sublayers, through getters that each pass the wrapper's
 * handle to a static native method. Strings come back as UTF-8 bytes decoded with null kept as
 * null, and primitives pass through unchanged. Nested objects are wrapped by their own types'
 * factories from the returned handles, and integer codes are mapped through enum fromValue
 * methods. fromJSON and toJSON convert to and from JSON on the native side. The wrapper owns its
 * handle and releases it once, on whichever of close, dispose or finalization comes first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ArcGISMapServiceSublayerInfo handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISMapServiceSublayerInfo implements Closeable, CoreJSONSerializable {

    static {
        // Calls ArcGISEnvironment.initialize the first time the class is initialized, before any
        // native method of this class runs.
        ArcGISEnvironment.initialize();
    }

    /**
     * Native object address; it is 0 before adoption and after release.
     */
    protected long mHandle;
    /**
     * Guards the release so the native object is destroyed at most once, even if close, dispose
     * and the finalizer run on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreArcGISMapServiceSublayerInfo() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISMapServiceSublayerInfo createCoreArcGISMapServiceSublayerInfoFromHandle(long handle) {
        // A 0 handle, such as one returned by nativeFromJSON, yields null instead of a wrapper
        // holding nothing.
        CoreArcGISMapServiceSublayerInfo object = null;
        if (handle != 0) {
            object = new CoreArcGISMapServiceSublayerInfo();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // After this assignment the wrapper owns the handle, and disposeInner destroys it.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        // Returns 0 once the wrapper has been released.
        return mHandle;
    }

    public static CoreArcGISMapServiceSublayerInfo fromJSON(String json) {
        // Builds a new wrapper from JSON parsed on the native side; a 0 handle from the parse
        // comes back as null.
        return CoreArcGISMapServiceSublayerInfo.createCoreArcGISMapServiceSublayerInfoFromHandle(nativeFromJSON(json));
    }

    public String getAttribution() {
        byte[] bytes = nativeGetAttribution(getHandle());
        // A null byte array maps to null and an empty one to an empty string; every string getter
        // in this class decodes the same way.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public boolean getCanModifyLayer() {
        return nativeGetCanModifyLayer(getHandle());
    }

    public boolean getCanScaleSymbols() {
        return nativeGetCanScaleSymbols(getHandle());
    }

    public CoreMapServiceCapabilities getCapabilities() {
        return CoreMapServiceCapabilities.createCoreMapServiceCapabilitiesFromHandle(nativeGetCapabilities(getHandle()));
    }

    public CoreElement getDefaultSubtypeCode() {
        // The default subtype code is returned as a generic CoreElement wrapped from the native
        // handle, so its concrete value type is settled by CoreElement.
        return CoreElement.createFromHandle(nativeGetDefaultSubtypeCode(getHandle()));
    }

    public boolean getDefaultVisibility() {
        return nativeGetDefaultVisibility(getHandle());
    }

    public String getDefinitionExpression() {
        byte[] bytes = nativeGetDefinitionExpression(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getDisplayFieldName() {
        byte[] bytes = nativeGetDisplayFieldName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDrawingInfo getDrawingInfo() {
        return CoreDrawingInfo.createCoreDrawingInfoFromHandle(nativeGetDrawingInfo(getHandle()));
    }

    public double getEffectiveMaxScale() {
        // The effective scales come from native code next to the declared scales read by
        // getMinScale and getMaxScale, and no relation between them is computed on the Java side.
        return nativeGetEffectiveMaxScale(getHandle());
    }

    public double getEffectiveMinScale() {
        return nativeGetEffectiveMinScale(getHandle());
    }

    public CoreEnvelope getExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
    }

    public CoreArray getFeatureSubtypes() {
        return CoreArray.createFromHandle(nativeGetFeatureSubtypes(getHandle()));
    }

    public CoreArray getFeatureTypes() {
        return CoreArray.createFromHandle(nativeGetFeatureTypes(getHandle()));
    }

    public CoreField getField(String fieldName) {
        // Looks up one field by name in native code, passing fieldName through as a Java string,
        // and hands the resulting handle to CoreField's factory.
        return CoreField.createCoreFieldFromHandle(nativeGetField(getHandle(), fieldName));
    }

    public CoreArray getFields() {
        return CoreArray.createFromHandle(nativeGetFields(getHandle()));
    }

    public CoreGeometryType getGeometryType() {
        // Maps the native integer through CoreGeometryType.fromValue.
        return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
    }

    public boolean getHasAttachments() {
        return nativeGetHasAttachments(getHandle());
    }

    public boolean getHasLabels() {
        return nativeGetHasLabels(getHandle());
    }

    public boolean getHasM() {
        return nativeGetHasM(getHandle());
    }

    public boolean getHasZ() {
        return nativeGetHasZ(getHandle());
    }

    public long getMaxRecordCount() {
        // Unlike the int limits on the service info, this record limit is a long taken straight
        // from native code.
        return nativeGetMaxRecordCount(getHandle());
    }

    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    public CoreOwnershipBasedAccessControlInfo getOwnershipBasedAccessControl() {
        return CoreOwnershipBasedAccessControlInfo.createCoreOwnershipBasedAccessControlInfoFromHandle(nativeGetOwnershipBasedAccessControl(getHandle()));
    }

    public CoreIdInfo getParentLayerInfo() {
        // The parent layer info is wrapped by CoreIdInfo.createFromHandle from the returned
        // handle.
        return CoreIdInfo.createFromHandle(nativeGetParentLayerInfo(getHandle()));
    }

    public CoreArray getRelationshipInfos() {
        return CoreArray.createFromHandle(nativeGetRelationshipInfos(getHandle()));
    }

    public long getServiceLayerId() {
        // The service layer id is a long passed through unchanged.
        return nativeGetServiceLayerId(getHandle());
    }

    public String getServiceLayerName() {
        byte[] bytes = nativeGetServiceLayerName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreArray getSublayerInfos() {
        // Child sublayer descriptions come back as a generic CoreArray, so nested sublayers are
        // reached by walking these arrays level by level.
        return CoreArray.createFromHandle(nativeGetSublayerInfos(getHandle()));
    }

    public CoreArcGISMapServiceSublayerType getSublayerType() {
        // Maps the native code through CoreArcGISMapServiceSublayerType.fromValue, so 2 gives
        // GROUPLAYER and -1 gives UNKNOWN, while a code with no constant, such as 7, throws
        // UnsupportedOperationException.
        return CoreArcGISMapServiceSublayerType.fromValue(nativeGetSublayerType(getHandle()));
    }

    public String getSubtypeField() {
        byte[] bytes = nativeGetSubtypeField(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public boolean getSupportsAdvancedQueries() {
        return nativeGetSupportsAdvancedQueries(getHandle());
    }

    public boolean getSupportsStatistics() {
        return nativeGetSupportsStatistics(getHandle());
    }

    public CoreLayerTimeInfo getTimeInfo() {
        // Returns the layer-level CoreLayerTimeInfo type, not the CoreServiceTimeInfo used by the
        // service info.
        return CoreLayerTimeInfo.createCoreLayerTimeInfoFromHandle(nativeGetTimeInfo(getHandle()));
    }

    public String getTypeIdFieldName() {
        byte[] bytes = nativeGetTypeIdFieldName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getURL() {
        byte[] bytes = nativeGetURL(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDictionary getUnknownJSON() {
        // Each call queries native code again and wraps the returned dictionary handle in a new
        // wrapper.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public boolean getUseStandardizedQueries() {
        return nativeGetUseStandardizedQueries(getHandle());
    }

    public String getVersion() {
        byte[] bytes = nativeGetVersion(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public boolean isDataVersioned() {
        // It is named with "is" rather than "get", but it reads a flag the same way as the other
        // boolean getters.
        return nativeIsDataVersioned(getHandle());
    }

    public String toJSON() {
        // The JSON text is produced natively and decoded from UTF-8, and null stays null.
        byte[] value = nativeToJSON(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Calls the same once-only release that close uses.
            disposeInner();
        } catch (Exception e) {
            // The exception is printed rather than propagated, and super.finalize still runs from
            // the finally block.
            System.err.println("Error - exception thrown in finalizer of CoreArcGISMapServiceSublayerInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Delegates to dispose, so try-with-resources and an explicit dispose share one release
        // path.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            // Skips destruction when no object was ever held.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes later getters pass 0 to native code.
            mHandle = 0;
        }
    }

    private static native long nativeFromJSON(String json);
    private static native byte[] nativeGetAttribution(long handle);
    private static native boolean nativeGetCanModifyLayer(long handle);
    private static native boolean nativeGetCanScaleSymbols(long handle);
    private static native long nativeGetCapabilities(long handle);
    private static native long nativeGetDefaultSubtypeCode(long handle);
    private static native boolean nativeGetDefaultVisibility(long handle);
    private static native byte[] nativeGetDefinitionExpression(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native byte[] nativeGetDisplayFieldName(long handle);
    private static native long nativeGetDrawingInfo(long handle);
    private static native double nativeGetEffectiveMaxScale(long handle);
    private static native double nativeGetEffectiveMinScale(long handle);
    private static native long nativeGetExtent(long handle);
    private static native long nativeGetFeatureSubtypes(long handle);
    private static native long nativeGetFeatureTypes(long handle);
    /**
     * This is the only native getter here that takes an argument besides the handle.
     */
    private static native long nativeGetField(long handle, String fieldName);
    private static native long nativeGetFields(long handle);
    private static native int nativeGetGeometryType(long handle);
    private static native boolean nativeGetHasAttachments(long handle);
    private static native boolean nativeGetHasLabels(long handle);
    private static native boolean nativeGetHasM(long handle);
    private static native boolean nativeGetHasZ(long handle);
    private static native long nativeGetMaxRecordCount(long handle);
    private static native double nativeGetMaxScale(long handle);
    private static native double nativeGetMinScale(long handle);
    private static native long nativeGetOwnershipBasedAccessControl(long handle);
    private static native long nativeGetParentLayerInfo(long handle);
    private static native long nativeGetRelationshipInfos(long handle);
    private static native long nativeGetServiceLayerId(long handle);
    private static native byte[] nativeGetServiceLayerName(long handle);
    private static native long nativeGetSublayerInfos(long handle);
    private static native int nativeGetSublayerType(long handle);
    private static native byte[] nativeGetSubtypeField(long handle);
    private static native boolean nativeGetSupportsAdvancedQueries(long handle);
    private static native boolean nativeGetSupportsStatistics(long handle);
    private static native long nativeGetTimeInfo(long handle);
    private static native byte[] nativeGetTypeIdFieldName(long handle);
    private static native byte[] nativeGetURL(long handle);
    private static native long nativeGetUnknownJSON(long handle);
    private static native long nativeGetUnsupportedJSON(long handle);
    private static native boolean nativeGetUseStandardizedQueries(long handle);
    private static native byte[] nativeGetVersion(long handle);
    private static native boolean nativeIsDataVersioned(long handle);
    /**
     * Declared protected, unlike the other native methods, so it is reachable from subclasses and
     * the package as well as from the factory and disposeInner.
     */
    protected static native void nativeDestroy(long handle);
    private static native byte[] nativeToJSON(long jHandle);
}
