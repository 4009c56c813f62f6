package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreSelectionMode

/**
 * Specifies how the query operation is combined with the previous selection.
 */
public sealed class SelectionMode(internal val coreSelectionMode: CoreSelectionMode) {

    /**
     * Selects the features resulting from the query and adds them to the previous selection.
     */
    public object Add : SelectionMode(CoreSelectionMode.ADD)

    /**
     * Clears the previous selection and selects the features
     * found as a result of the query.
     */
    public object New : SelectionMode(CoreSelectionMode.NEW)

    /**
     * Selects the features resulting from the query and removes them from the previous selection.
     */
    public object Subtract : SelectionMode(CoreSelectionMode.SUBTRACT)

    internal object Factory {
        /**
         * Maps a core mode back to its singleton. The when has no else, so a new core mode value
         * will not compile until it is added here.
         */
        fun convertToPublic(coreSelectionMode: CoreSelectionMode) =
            when (coreSelectionMode) {
                CoreSelectionMode.ADD -> Add
                CoreSelectionMode.NEW -> New
                CoreSelectionMode.SUBTRACT -> Subtract
            }
    }
}
