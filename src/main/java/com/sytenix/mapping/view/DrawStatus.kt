package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreDrawStatus

/**
 * Describes the draw status of a [GeoView].
 */
public sealed class DrawStatus(internal val coreDrawStatus: CoreDrawStatus) {

    /** Indicates that the [GeoView] is in process of finishing a draw. */
    public object InProgress : DrawStatus(CoreDrawStatus.INPROGRESS)

    /** Indicates that the [GeoView] has finished drawing. */
    public object Completed : DrawStatus(CoreDrawStatus.COMPLETED)

    /**
     * Each conversion returns the shared singleton, so statuses compare by identity.
     */
    internal object Factory {
        /** Converts a [CoreDrawStatus] to a public [DrawStatus]. */
        fun convertToPublic(
            coreDrawStatus: CoreDrawStatus,
        ): DrawStatus = when (coreDrawStatus) {
            // The when has no else branch, so a new CoreDrawStatus value fails compilation until
            // it is mapped here.
            CoreDrawStatus.INPROGRESS -> InProgress
            CoreDrawStatus.COMPLETED -> Completed
        }
    }
}
