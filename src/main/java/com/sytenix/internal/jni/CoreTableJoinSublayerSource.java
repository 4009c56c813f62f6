/*
 * Describes a sublayer source that joins two other sublayer sources, matching a named field on the
 * left source with a named field on the right, under a given join type. The public constructor
 * builds the native join from the handles of both sources, and the factory adopts an existing
 * handle. mHandle, getHandle and nativeDestroy are not declared here, so they come from the
 * CoreSublayerSource chain, along with disposal. After creation, only the field list can be
 * changed; names, sources and join type are read-only.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreTableJoinSublayerSource extends CoreSublayerSource {
    /**
     * Null sources are sent as handle 0. joinType must not be null, because getValue is called on
     * it directly.
     */
    public CoreTableJoinSublayerSource(String leftFieldName,
                                       CoreSublayerSource leftSource,
                                       String rightFieldName,
                                       CoreSublayerSource rightSource,
                                       CoreJoinType joinType) {
        long nativeHandle = nativeCreateWithJoin(leftFieldName,
                leftSource != null ? leftSource.getHandle() : 0,
                rightFieldName,
                rightSource != null ? rightSource.getHandle() : 0,
                joinType.getValue()
        );
        this.mHandle = nativeHandle;
    }

    private CoreTableJoinSublayerSource() {
    }

    /**
     * The private constructor is used only here. A zero handle gives null; any other handle is
     * owned by the returned object.
     */
    public static CoreTableJoinSublayerSource createCoreTableJoinSublayerSourceFromHandle(long handle) {
        CoreTableJoinSublayerSource object = null;
        if (handle != 0) {
            object = new CoreTableJoinSublayerSource();
            if (object.mHandle != 0)
                nativeDestroy(object.mHandle);
            object.mHandle = handle;
        }
        return object;
    }

    public CoreVector getFields() {
        return CoreVector.createCoreVectorFromHandle(
                nativeGetFields(
                        getHandle()
                )
        );
    }

    /**
     * A null vector is sent as handle 0.
     */
    public void setFields(CoreVector fields) {
        nativeSetFields(getHandle(), fields != null ? fields.getHandle() : 0);
    }

    /**
     * The native side returns the join type as an int, which CoreJoinType.fromValue maps back to
     * the enum.
     */
    public CoreJoinType getJoinType() {
        return CoreJoinType.fromValue(
                nativeGetJoinType(
                        getHandle()
                )
        );
    }

    /**
     * Decodes the UTF-8 bytes from native code; a null array gives null.
     */
    public String getLeftFieldName() {
        byte[] byteArray;
        byteArray = nativeGetLeftFieldName(getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * This goes through the general CoreSublayerSource.createFromHandle rather than a subtype
     * factory, so the declared return type is the base class.
     */
    public CoreSublayerSource getLeftSublayerSource() {
        return CoreSublayerSource.createFromHandle(
                nativeGetLeftSublayerSource(
                        getHandle()
                )
        );
    }

    public String getRightFieldName() {
        byte[] byteArray;
        byteArray = nativeGetRightFieldName(getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * This mirrors getLeftSublayerSource for the right-hand side of the join.
     */
    public CoreSublayerSource getRightSublayerSource() {
        return CoreSublayerSource.createFromHandle(
                nativeGetRightSublayerSource(
                        getHandle()
                )
        );
    }

    private static native long nativeCreateWithJoin(String leftFieldName,
                                                    long leftSourcePtr,
                                                    String rightFieldName,
                                                    long rightSourcePtr,
                                                    int joinType
    );

    private static native long nativeGetFields(long handle);

    private static native int nativeGetJoinType(long handle);

    private static native byte[] nativeGetLeftFieldName(long handle);

    private static native long nativeGetLeftSublayerSource(long handle);

    private static native byte[] nativeGetRightFieldName(long handle);

    private static native long nativeGetRightSublayerSource(long handle);

    private static native void nativeSetFields(long handle, long cfieldsPtr);
}
