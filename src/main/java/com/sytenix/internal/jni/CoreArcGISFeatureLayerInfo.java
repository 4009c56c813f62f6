/*
 * Read-only Java view of a native feature layer description. Each getter passes the wrapped handle
 * to a static native method and converts the result: byte arrays are decoded as UTF-8 text,
 * returned handles are wrapped in their Core types and int codes are mapped to enums. The wrapper
 * owns its handle, which it gets only through the factory, and releases it once through close,
 * dispose or the finalizer, whichever runs first. An AtomicBoolean keeps that release to one time
 * even when these run on different threads, such as the finalizer thread. After release the handle
 * reads 0, and later getters pass 0 to native.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ArcGISFeatureLayerInfo handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISFeatureLayerInfo implements Closeable {

    static {
        // The static block calls ArcGISEnvironment.initialize when the class first loads, so the
        // environment is set up before any native getter here runs.
        ArcGISEnvironment.initialize();
    }

    /**
     * Holds the native object handle, and 0 means there is none, either before adoption or after
     * disposal.
     */
    protected long mHandle;
    /**
     * Flips from false to true exactly once, and that first flip is what permits the single
     * nativeDestroy.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreArcGISFeatureLayerInfo() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISFeatureLayerInfo createCoreArcGISFeatureLayerInfoFromHandle(long handle) {
        CoreArcGISFeatureLayerInfo object = null;
        if (handle != 0) {
            object = new CoreArcGISFeatureLayerInfo();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // From here on the wrapper owns the handle and destroys it on disposal.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public boolean getAllowGeometryUpdates() {
        return nativeGetAllowGeometryUpdates(getHandle());
    }

    public String getAttribution() {
        // A null byte array from native gives a null String rather than an empty one, and every
        // text getter below follows the same pattern.
        byte[] bytes = nativeGetAttribution(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreFeatureServiceCapabilities getCapabilities() {
        return CoreFeatureServiceCapabilities.createCoreFeatureServiceCapabilitiesFromHandle(nativeGetCapabilities(getHandle()));
    }

    public String getCimVersion() {
        byte[] bytes = nativeGetCimVersion(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public boolean getDataVersioned() {
        return nativeGetDataVersioned(getHandle());
    }

    public CoreElement getDefaultSubtypeCode() {
        // The default subtype code comes back as a generic CoreElement built by
        // CoreElement.createFromHandle rather than as a typed value.
        return CoreElement.createFromHandle(nativeGetDefaultSubtypeCode(getHandle()));
    }

    public boolean getDefaultVisibility() {
        return nativeGetDefaultVisibility(getHandle());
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

    public CoreEditFieldsInfo getEditFieldsInfo() {
        return CoreEditFieldsInfo.createCoreEditFieldsInfoFromHandle(nativeGetEditFieldsInfo(getHandle()));
    }

    public double getEffectiveMaxScale() {
        return nativeGetEffectiveMaxScale(getHandle());
    }

    public double getEffectiveMinScale() {
        return nativeGetEffectiveMinScale(getHandle());
    }

    public CoreEnvelope getExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
    }

    public CoreArray getFeatureSubtypes() {
        // List-valued properties (subtypes, templates, types, fields and relationship infos) come
        // back as a generic CoreArray with no element type on the Java side.
        return CoreArray.createFromHandle(nativeGetFeatureSubtypes(getHandle()));
    }

    public CoreArray getFeatureTemplates() {
        return CoreArray.createFromHandle(nativeGetFeatureTemplates(getHandle()));
    }

    public CoreFeatureType getFeatureType(String name) {
        // The lookup by name happens natively, and the handle it returns goes straight to the
        // CoreFeatureType factory.
        return CoreFeatureType.createCoreFeatureTypeFromHandle(nativeGetFeatureType(getHandle(), name));
    }

    public CoreArray getFeatureTypes() {
        return CoreArray.createFromHandle(nativeGetFeatureTypes(getHandle()));
    }

    public CoreField getField(String fieldName) {
        return CoreField.createCoreFieldFromHandle(nativeGetField(getHandle(), fieldName));
    }

    public CoreArray getFields() {
        return CoreArray.createFromHandle(nativeGetFields(getHandle()));
    }

    public CoreGeometryType getGeometryType() {
        // The int code from native is converted by CoreGeometryType.fromValue.
        return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
    }

    public String getGlobalIdFieldName() {
        byte[] bytes = nativeGetGlobalIdFieldName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public boolean getHasAttachments() {
        return nativeGetHasAttachments(getHandle());
    }

    public boolean getHasM() {
        return nativeGetHasM(getHandle());
    }

    public boolean getHasZ() {
        return nativeGetHasZ(getHandle());
    }

    public long getMaxRecordCount() {
        // Returned as a long to match the native signature, as is the service layer id below.
        return nativeGetMaxRecordCount(getHandle());
    }

    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    public String getObjectIdFieldName() {
        byte[] bytes = nativeGetObjectIdFieldName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreOwnershipBasedAccessControlInfo getOwnershipBasedAccessControl() {
        return CoreOwnershipBasedAccessControlInfo.createCoreOwnershipBasedAccessControlInfoFromHandle(nativeGetOwnershipBasedAccessControl(getHandle()));
    }

    public CoreArray getRelationshipInfos() {
        return CoreArray.createFromHandle(nativeGetRelationshipInfos(getHandle()));
    }

    public long getServiceLayerId() {
        return nativeGetServiceLayerId(getHandle());
    }

    public String getServiceLayerName() {
        byte[] bytes = nativeGetServiceLayerName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreServiceType getServiceSourceType() {
        // This int code is mapped by CoreServiceType.fromValue and is separate from the code that
        // getServiceType maps.
        return CoreServiceType.fromValue(nativeGetServiceSourceType(getHandle()));
    }

    public CoreArcGISFeatureLayerInfoServiceType getServiceType() {
        // The code is mapped by the enum's linear fromValue: 1 gives TABLE and -1 gives UNKNOWN,
        // while any other code, such as 7, throws UnsupportedOperationException.
        return CoreArcGISFeatureLayerInfoServiceType.fromValue(nativeGetServiceType(getHandle()));
    }

    public String getSubtypeField() {
        byte[] bytes = nativeGetSubtypeField(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public boolean getSupportsAdvancedQueries() {
        return nativeGetSupportsAdvancedQueries(getHandle());
    }

    public boolean getSupportsOBACForAnonymousUsers() {
        return nativeGetSupportsOBACForAnonymousUsers(getHandle());
    }

    public boolean getSupportsPagination() {
        return nativeGetSupportsPagination(getHandle());
    }

    public boolean getSupportsQueryExtent() {
        return nativeGetSupportsQueryExtent(getHandle());
    }

    public boolean getSupportsRollbackOnFailureParameter() {
        return nativeGetSupportsRollbackOnFailureParameter(getHandle());
    }

    public boolean getSupportsStatistics() {
        return nativeGetSupportsStatistics(getHandle());
    }

    public CoreLayerTimeInfo getTimeInfo() {
        return CoreLayerTimeInfo.createCoreLayerTimeInfoFromHandle(nativeGetTimeInfo(getHandle()));
    }

    public String getTypeIdFieldName() {
        byte[] bytes = nativeGetTypeIdFieldName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getUrl() {
        byte[] bytes = nativeGetUrl(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getVersion() {
        byte[] bytes = nativeGetVersion(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public double getZDefault() {
        return nativeGetZDefault(getHandle());
    }

    public boolean getZDefaultsEnabled() {
        return nativeGetZDefaultsEnabled(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        // Exceptions from the release are printed to standard error and not rethrown, and the
        // finally block makes sure super.finalize still runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcGISFeatureLayerInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // close and dispose lead to the same one-time release, so the wrapper can be used in
        // try-with-resources.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            // A zero handle has nothing to destroy, but the flag is still set, so no later call
            // tries again.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes getHandle return 0 from now on, so later getters never pass
            // the freed handle to native.
            mHandle = 0;
        }
    }

    /**
     * These are static JNI entry points that take the layer info handle, and they return text as
     * raw bytes, objects as handles and enums as int codes.
     */
    private static native boolean nativeGetAllowGeometryUpdates(long handle);
    private static native byte[] nativeGetAttribution(long handle);
    private static native long nativeGetCapabilities(long handle);
    private static native byte[] nativeGetCimVersion(long handle);
    private static native boolean nativeGetDataVersioned(long handle);
    private static native long nativeGetDefaultSubtypeCode(long handle);
    private static native boolean nativeGetDefaultVisibility(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native byte[] nativeGetDisplayFieldName(long handle);
    private static native long nativeGetDrawingInfo(long handle);
    private static native long nativeGetEditFieldsInfo(long handle);
    private static native double nativeGetEffectiveMaxScale(long handle);
    private static native double nativeGetEffectiveMinScale(long handle);
    private static native long nativeGetExtent(long handle);
    private static native long nativeGetFeatureSubtypes(long handle);
    private static native long nativeGetFeatureTemplates(long handle);
    private static native long nativeGetFeatureType(long handle, String name);
    private static native long nativeGetFeatureTypes(long handle);
    private static native long nativeGetField(long handle, String fieldName);
    private static native long nativeGetFields(long handle);
    private static native int nativeGetGeometryType(long handle);
    private static native byte[] nativeGetGlobalIdFieldName(long handle);
    private static native boolean nativeGetHasAttachments(long handle);
    private static native boolean nativeGetHasM(long handle);
    private static native boolean nativeGetHasZ(long handle);
    private static native long nativeGetMaxRecordCount(long handle);
    private static native double nativeGetMaxScale(long handle);
    private static native double nativeGetMinScale(long handle);
    private static native byte[] nativeGetObjectIdFieldName(long handle);
    private static native long nativeGetOwnershipBasedAccessControl(long handle);
    private static native long nativeGetRelationshipInfos(long handle);
    private static native long nativeGetServiceLayerId(long handle);
    private static native byte[] nativeGetServiceLayerName(long handle);
    private static native int nativeGetServiceSourceType(long handle);
    private static native int nativeGetServiceType(long handle);
    private static native byte[] nativeGetSubtypeField(long handle);
    private static native boolean nativeGetSupportsAdvancedQueries(long handle);
    private static native boolean nativeGetSupportsOBACForAnonymousUsers(long handle);
    private static native boolean nativeGetSupportsPagination(long handle);
    private static native boolean nativeGetSupportsQueryExtent(long handle);
    private static native boolean nativeGetSupportsRollbackOnFailureParameter(long handle);
    private static native boolean nativeGetSupportsStatistics(long handle);
    private static native long nativeGetTimeInfo(long handle);
    private static native byte[] nativeGetTypeIdFieldName(long handle);
    private static native byte[] nativeGetUrl(long handle);
    private static native byte[] nativeGetVersion(long handle);
    private static native double nativeGetZDefault(long handle);
    private static native boolean nativeGetZDefaultsEnabled(long handle);
    /**
     * Frees the native object behind a handle, and both the factory and disposeInner call it.
     */
    protected static native void nativeDestroy(long handle);
}
