/*
 * Maps each core media type constant to a single object subclass, and holds that core value in
 * corePopupMediaType so PopupMedia can pass it back when its type is set. The constructor is
 * private, so the six nested objects are the only instances, and they can be compared by identity.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupMediaType

/**
 * The type for a [PopupMedia].
 */
public sealed class PopupMediaType private constructor(internal val corePopupMediaType: CorePopupMediaType) {

    /**
     * Image type.
     */
    public object Image : PopupMediaType(CorePopupMediaType.IMAGE)

    /**
     * Bar chart type.
     */
    public object BarChart : PopupMediaType(CorePopupMediaType.BARCHART)

    /**
     * Column chart type.
     */
    public object ColumnChart : PopupMediaType(CorePopupMediaType.COLUMNCHART)

    /**
     * Line chart type.
     */
    public object LineChart : PopupMediaType(CorePopupMediaType.LINECHART)

    /**
     * Pie chart type.
     */
    public object PieChart : PopupMediaType(CorePopupMediaType.PIECHART)

    /**
     * Unknown type.
     */
    public object Unknown : PopupMediaType(CorePopupMediaType.UNKNOWN)

    internal object Factory {
        /**
         * The when has no else branch, so it compiles only while it covers every core constant; a
         * new core value needs a new branch and object here.
         */
        public fun convertToPublic(corePopupMediaType: CorePopupMediaType): PopupMediaType =
            when(corePopupMediaType) {
                CorePopupMediaType.IMAGE -> Image
                CorePopupMediaType.BARCHART -> BarChart
                CorePopupMediaType.COLUMNCHART -> ColumnChart
                CorePopupMediaType.LINECHART -> LineChart
                CorePopupMediaType.PIECHART -> PieChart
                CorePopupMediaType.UNKNOWN -> Unknown
            }
    }
}
