/*
 * Wraps a native range domain handle and exposes its minimum and maximum values, each fetched from
 * native code on every call and wrapped as a CoreElement.
 */
package com.sytenix.internal.jni;

public class CoreRangeDomain extends CoreDomain
{
    public static CoreRangeDomain createCoreRangeDomainFromHandle(long handle)
    {
        CoreRangeDomain instance = null;
        // A zero handle yields null instead of a wrapper; otherwise any handle left in mHandle by
        // construction is destroyed before the given one is adopted.
        if (handle != 0) {
            instance = new CoreRangeDomain();
            if (instance.mHandle != 0) {
                instance.nativeDestroy(instance.mHandle);
            }

            instance.mHandle = handle;
        }

        return instance;
    }

    private CoreRangeDomain()
    {
    }

    /**
     * gets the maximum value.
     *
     * @return CoreElement
     */
    public CoreElement getMaxValue() {
        return CoreElement.createCoreElementFromHandle(CoreRangeDomain.nativeGetMaxValue(getHandle()));
    }

    /**
     * gets the minimum value.
     *
     * @return CoreElement
     */
    public CoreElement getMinValue() {
        return CoreElement.createCoreElementFromHandle(CoreRangeDomain.nativeGetMinValue(getHandle()));
    }

    private static native long nativeGetMaxValue(long handle);
    private static native long nativeGetMinValue(long handle);

}
