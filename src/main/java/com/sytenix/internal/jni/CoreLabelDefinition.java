package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLabelDefinition implements Closeable, CoreJSONSerializable {
    protected long mHandle;

    protected CoreLabelDefinition() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLabelDefinition createCoreLabelDefinitionFromHandle(long handle) {
        CoreLabelDefinition result = null;
        if (handle != 0) {
            result = new CoreLabelDefinition();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreLabelDefinition(CoreLabelExpression labelExpression, CoreTextSymbol textSymbol) {
        mHandle = nativeCreate(labelExpression != null ? labelExpression.getHandle() : 0, textSymbol != null ? textSymbol.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreLabelAngle getAngle() {
        return CoreLabelAngle.createCoreLabelAngleFromHandle(nativeGetAngle(getHandle()));
    }

    public void setAngle(CoreLabelAngle angle) {
        nativeSetAngle(getHandle(), angle != null ? angle.getHandle() : 0);
    }

    public CoreLabelDeconflictionStrategy getDeconflictionStrategy() {
        return CoreLabelDeconflictionStrategy.fromValue(nativeGetDeconflictionStrategy(getHandle()));
    }

    public void setDeconflictionStrategy(CoreLabelDeconflictionStrategy deconflictionStrategy) {
        nativeSetDeconflictionStrategy(getHandle(), deconflictionStrategy.getValue());
    }

    public CoreLabelExpression getExpression() {
        return CoreLabelExpression.createFromHandle(nativeGetExpression(getHandle()));
    }

    public void setExpression(CoreLabelExpression expression) {
        nativeSetExpression(getHandle(), expression != null ? expression.getHandle() : 0);
    }

    public CoreLabelOverlapStrategy getFeatureBoundaryOverlapStrategy() {
        return CoreLabelOverlapStrategy.fromValue(nativeGetFeatureBoundaryOverlapStrategy(getHandle()));
    }

    public void setFeatureBoundaryOverlapStrategy(CoreLabelOverlapStrategy featureBoundaryOverlapStrategy) {
        nativeSetFeatureBoundaryOverlapStrategy(getHandle(), featureBoundaryOverlapStrategy.getValue());
    }

    public CoreLabelOverlapStrategy getFeatureInteriorOverlapStrategy() {
        return CoreLabelOverlapStrategy.fromValue(nativeGetFeatureInteriorOverlapStrategy(getHandle()));
    }

    public void setFeatureInteriorOverlapStrategy(CoreLabelOverlapStrategy featureInteriorOverlapStrategy) {
        nativeSetFeatureInteriorOverlapStrategy(getHandle(), featureInteriorOverlapStrategy.getValue());
    }

    public CoreLabelOverlapStrategy getLabelOverlapStrategy() {
        return CoreLabelOverlapStrategy.fromValue(nativeGetLabelOverlapStrategy(getHandle()));
    }

    public void setLabelOverlapStrategy(CoreLabelOverlapStrategy labelOverlapStrategy) {
        nativeSetLabelOverlapStrategy(getHandle(), labelOverlapStrategy.getValue());
    }

    public CoreLabelLineConnection getLineConnection() {
        return CoreLabelLineConnection.fromValue(nativeGetLineConnection(getHandle()));
    }

    public void setLineConnection(CoreLabelLineConnection lineConnection) {
        nativeSetLineConnection(getHandle(), lineConnection.getValue());
    }

    public CoreLabelLineOrientation getLineOrientation() {
        return CoreLabelLineOrientation.fromValue(nativeGetLineOrientation(getHandle()));
    }

    public void setLineOrientation(CoreLabelLineOrientation lineOrientation) {
        nativeSetLineOrientation(getHandle(), lineOrientation.getValue());
    }

    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }

    public void setMaxScale(double maxScale) {
        nativeSetMaxScale(getHandle(), maxScale);
    }

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    public void setMinScale(double minScale) {
        nativeSetMinScale(getHandle(), minScale);
    }

    public CoreLabelMultipartStrategy getMultipartStrategy() {
        return CoreLabelMultipartStrategy.fromValue(nativeGetMultipartStrategy(getHandle()));
    }

    public void setMultipartStrategy(CoreLabelMultipartStrategy multipartStrategy) {
        nativeSetMultipartStrategy(getHandle(), multipartStrategy.getValue());
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setName(String name) {
        nativeSetName(getHandle(), name);
    }

    public double getOffsetDistance() {
        return nativeGetOffsetDistance(getHandle());
    }

    public void setOffsetDistance(double offsetDistance) {
        nativeSetOffsetDistance(getHandle(), offsetDistance);
    }

    public CoreLabelOverrunStrategy getOverrunStrategy() {
        return CoreLabelOverrunStrategy.fromValue(nativeGetOverrunStrategy(getHandle()));
    }

    public void setOverrunStrategy(CoreLabelOverrunStrategy overrunStrategy) {
        nativeSetOverrunStrategy(getHandle(), overrunStrategy.getValue());
    }

    public CoreLabelingPlacement getPlacement() {
        return CoreLabelingPlacement.fromValue(nativeGetPlacement(getHandle()));
    }

    public void setPlacement(CoreLabelingPlacement placement) {
        nativeSetPlacement(getHandle(), placement.getValue());
    }

    public double getPriority() {
        return nativeGetPriority(getHandle());
    }

    public void setPriority(double priority) {
        nativeSetPriority(getHandle(), priority);
    }

    public double getRemoveDuplicatesDistance() {
        return nativeGetRemoveDuplicatesDistance(getHandle());
    }

    public void setRemoveDuplicatesDistance(double removeDuplicatesDistance) {
        nativeSetRemoveDuplicatesDistance(getHandle(), removeDuplicatesDistance);
    }

    public CoreLabelRemoveDuplicatesStrategy getRemoveDuplicatesStrategy() {
        return CoreLabelRemoveDuplicatesStrategy.fromValue(nativeGetRemoveDuplicatesStrategy(getHandle()));
    }

    public void setRemoveDuplicatesStrategy(CoreLabelRemoveDuplicatesStrategy removeDuplicatesStrategy) {
        nativeSetRemoveDuplicatesStrategy(getHandle(), removeDuplicatesStrategy.getValue());
    }

    public double getRepeatDistance() {
        return nativeGetRepeatDistance(getHandle());
    }

    public void setRepeatDistance(double repeatDistance) {
        nativeSetRepeatDistance(getHandle(), repeatDistance);
    }

    public CoreLabelRepeatStrategy getRepeatStrategy() {
        return CoreLabelRepeatStrategy.fromValue(nativeGetRepeatStrategy(getHandle()));
    }

    public void setRepeatStrategy(CoreLabelRepeatStrategy repeatStrategy) {
        nativeSetRepeatStrategy(getHandle(), repeatStrategy.getValue());
    }

    public CoreLabelStackAlignment getStackAlignment() {
        return CoreLabelStackAlignment.fromValue(nativeGetStackAlignment(getHandle()));
    }

    public void setStackAlignment(CoreLabelStackAlignment stackAlignment) {
        nativeSetStackAlignment(getHandle(), stackAlignment.getValue());
    }

    public CoreLabelStackBreakPosition getStackBreakPosition() {
        return CoreLabelStackBreakPosition.fromValue(nativeGetStackBreakPosition(getHandle()));
    }

    public void setStackBreakPosition(CoreLabelStackBreakPosition stackBreakPosition) {
        nativeSetStackBreakPosition(getHandle(), stackBreakPosition.getValue());
    }

    public double getStackRowLength() {
        return nativeGetStackRowLength(getHandle());
    }

    public void setStackRowLength(double stackRowLength) {
        nativeSetStackRowLength(getHandle(), stackRowLength);
    }

    public CoreArray getStackSeparators() {
        return CoreArray.createFromHandle(nativeGetStackSeparators(getHandle()));
    }

    public CoreLabelStackStrategy getStackStrategy() {
        return CoreLabelStackStrategy.fromValue(nativeGetStackStrategy(getHandle()));
    }

    public void setStackStrategy(CoreLabelStackStrategy stackStrategy) {
        nativeSetStackStrategy(getHandle(), stackStrategy.getValue());
    }

    public CoreLabelTextLayout getTextLayout() {
        return CoreLabelTextLayout.fromValue(nativeGetTextLayout(getHandle()));
    }

    public void setTextLayout(CoreLabelTextLayout textLayout) {
        nativeSetTextLayout(getHandle(), textLayout.getValue());
    }

    public CoreLabelTextOrientation getTextOrientation() {
        return CoreLabelTextOrientation.fromValue(nativeGetTextOrientation(getHandle()));
    }

    public void setTextOrientation(CoreLabelTextOrientation textOrientation) {
        nativeSetTextOrientation(getHandle(), textOrientation.getValue());
    }

    public CoreTextSymbol getTextSymbol() {
        return CoreTextSymbol.createCoreTextSymbolFromHandle(nativeGetTextSymbol(getHandle()));
    }

    public void setTextSymbol(CoreTextSymbol textSymbol) {
        nativeSetTextSymbol(getHandle(), textSymbol != null ? textSymbol.getHandle() : 0);
    }

    public boolean getUseCodedValues() {
        return nativeGetUseCodedValues(getHandle());
    }

    public void setUseCodedValues(boolean useCodedValues) {
        nativeSetUseCodedValues(getHandle(), useCodedValues);
    }

    public String getWhereClause() {
        byte[] bytes = nativeGetWhereClause(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setWhereClause(String whereClause) {
        nativeSetWhereClause(getHandle(), whereClause);
    }

    public static CoreLabelDefinition fromJSON(String json) {
        return CoreLabelDefinition.createCoreLabelDefinitionFromHandle(nativeFromJSON(json));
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
            System.err.println("Error - exception thrown in finalizer of CoreLabelDefinition.\n" + e.getMessage());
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

    private static native long nativeCreate(long labelExpression, long textSymbol);

    private static native long nativeGetAngle(long handle);

    private static native void nativeSetAngle(long handle, long angle);

    private static native int nativeGetDeconflictionStrategy(long handle);

    private static native void nativeSetDeconflictionStrategy(long handle, int deconflictionStrategy);

    private static native long nativeGetExpression(long handle);

    private static native void nativeSetExpression(long handle, long expression);

    private static native int nativeGetFeatureBoundaryOverlapStrategy(long handle);

    private static native void nativeSetFeatureBoundaryOverlapStrategy(long handle, int featureBoundaryOverlapStrategy);

    private static native int nativeGetFeatureInteriorOverlapStrategy(long handle);

    private static native void nativeSetFeatureInteriorOverlapStrategy(long handle, int featureInteriorOverlapStrategy);

    private static native int nativeGetLabelOverlapStrategy(long handle);

    private static native void nativeSetLabelOverlapStrategy(long handle, int labelOverlapStrategy);

    private static native int nativeGetLineConnection(long handle);

    private static native void nativeSetLineConnection(long handle, int lineConnection);

    private static native int nativeGetLineOrientation(long handle);

    private static native void nativeSetLineOrientation(long handle, int lineOrientation);

    private static native double nativeGetMaxScale(long handle);

    private static native void nativeSetMaxScale(long handle, double maxScale);

    private static native double nativeGetMinScale(long handle);

    private static native void nativeSetMinScale(long handle, double minScale);

    private static native int nativeGetMultipartStrategy(long handle);

    private static native void nativeSetMultipartStrategy(long handle, int multipartStrategy);

    private static native byte[] nativeGetName(long handle);

    private static native void nativeSetName(long handle, String name);

    private static native double nativeGetOffsetDistance(long handle);

    private static native void nativeSetOffsetDistance(long handle, double offsetDistance);

    private static native int nativeGetOverrunStrategy(long handle);

    private static native void nativeSetOverrunStrategy(long handle, int overrunStrategy);

    private static native int nativeGetPlacement(long handle);

    private static native void nativeSetPlacement(long handle, int placement);

    private static native double nativeGetPriority(long handle);

    private static native void nativeSetPriority(long handle, double priority);

    private static native double nativeGetRemoveDuplicatesDistance(long handle);

    private static native void nativeSetRemoveDuplicatesDistance(long handle, double removeDuplicatesDistance);

    private static native int nativeGetRemoveDuplicatesStrategy(long handle);

    private static native void nativeSetRemoveDuplicatesStrategy(long handle, int removeDuplicatesStrategy);

    private static native double nativeGetRepeatDistance(long handle);

    private static native void nativeSetRepeatDistance(long handle, double repeatDistance);

    private static native int nativeGetRepeatStrategy(long handle);

    private static native void nativeSetRepeatStrategy(long handle, int repeatStrategy);

    private static native int nativeGetStackAlignment(long handle);

    private static native void nativeSetStackAlignment(long handle, int stackAlignment);

    private static native int nativeGetStackBreakPosition(long handle);

    private static native void nativeSetStackBreakPosition(long handle, int stackBreakPosition);

    private static native double nativeGetStackRowLength(long handle);

    private static native void nativeSetStackRowLength(long handle, double stackRowLength);

    private static native long nativeGetStackSeparators(long handle);

    private static native int nativeGetStackStrategy(long handle);

    private static native void nativeSetStackStrategy(long handle, int stackStrategy);

    private static native int nativeGetTextLayout(long handle);

    private static native void nativeSetTextLayout(long handle, int textLayout);

    private static native int nativeGetTextOrientation(long handle);

    private static native void nativeSetTextOrientation(long handle, int textOrientation);

    private static native long nativeGetTextSymbol(long handle);

    private static native void nativeSetTextSymbol(long handle, long textSymbol);

    private static native boolean nativeGetUseCodedValues(long handle);

    private static native void nativeSetUseCodedValues(long handle, boolean useCodedValues);

    private static native byte[] nativeGetWhereClause(long handle);

    private static native void nativeSetWhereClause(long handle, String whereClause);

    private static native long nativeFromJSON(String json);

    private static native byte[] nativeToJSON(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
