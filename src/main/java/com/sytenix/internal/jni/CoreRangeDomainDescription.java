package com.sytenix.internal.jni;

public class CoreRangeDomainDescription extends CoreDomainDescription
{
    /**
     * Returns null for a zero handle. Otherwise the wrapper adopts the handle, destroying first
     * any handle the constructor had already set.
     */
    public static CoreRangeDomainDescription createCoreRangeDomainDescriptionFromHandle(long handle)
    {
        CoreRangeDomainDescription instance = null;
        if (handle != 0) {
            instance = new CoreRangeDomainDescription();
            if (instance.mHandle != 0) {
                instance.nativeDestroy(instance.mHandle);
            }

            instance.mHandle = handle;
        }

        return instance;
    }

    private CoreRangeDomainDescription()
    {
    }

    /**
     * Initializes a new instance of the CoreRangeDomainDescription class setting the name, type, minimum value and maximum value.
     *
     * @param name String.
     * @param coreFieldType CoreFieldType.
     * @param coreElementMin CoreElement.
     * @param coreElementMax CoreElement.
     */
    public CoreRangeDomainDescription(String name, final CoreFieldType coreFieldType, CoreElement coreElementMin, CoreElement coreElementMax) {
        // coreFieldType must not be null, since its value is read before the native call. A null
        // minimum or maximum is passed as handle 0.
        mHandle = CoreRangeDomainDescription.nativeCreateWithNameTypeAndRange(name, coreFieldType.getValue(), coreElementMin != null ? coreElementMin.getHandle() : 0, coreElementMax != null ? coreElementMax.getHandle() : 0);
    }

    /**
     * gets the maximum value.
     *
     * @return CoreElement
     */
    public CoreElement getMaxValue() {
        // Returns a new wrapper each call, or null when the native getter yields handle 0.
        return CoreElement.createCoreElementFromHandle(CoreRangeDomainDescription.nativeGetMaxValue(getHandle()));
    }

    /**
     * sets the maximum value.
     *
     * @param coreElement CoreElement.
     */
    public void setMaxValue(CoreElement coreElement) {
        // A null element is passed to the native setter as handle 0.
        CoreRangeDomainDescription.nativeSetMaxValue(getHandle(), coreElement != null ? coreElement.getHandle() : 0);
    }

    /**
     * gets the minimum value.
     *
     * @return CoreElement
     */
    public CoreElement getMinValue() {
        return CoreElement.createCoreElementFromHandle(CoreRangeDomainDescription.nativeGetMinValue(getHandle()));
    }

    /**
     * sets the minimum value.
     *
     * @param coreElement CoreElement.
     */
    public void setMinValue(CoreElement coreElement) {
        // A null element is passed to the native setter as handle 0.
        CoreRangeDomainDescription.nativeSetMinValue(getHandle(), coreElement != null ? coreElement.getHandle() : 0);
    }

    private static native long nativeCreateWithNameTypeAndRange(String name, int type, long minValue, long maxValue);
    private static native long nativeGetMaxValue(long handle);
    private static native void nativeSetMaxValue(long handle, long maxValue);
    private static native long nativeGetMinValue(long handle);
    private static native void nativeSetMinValue(long handle, long minValue);

}
