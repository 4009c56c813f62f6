package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelLineConnection

/**
 * The strategy for connecting line features when labeling.
 */
public abstract class LabelLineConnection private constructor(
    internal val coreLabelLineConnection: CoreLabelLineConnection
) {
    /**
     * The private constructor makes the four nested objects the only instances; this converter
     * hands them back directly, so == and identity checks agree.
     */
    public object Factory {
        public fun convertToPublic(coreLabelLineConnection: CoreLabelLineConnection): LabelLineConnection {
            // This is exhaustive over the core enum with no else, so adding a core constant breaks
            // compilation until a matching object and branch exist.
            return when (coreLabelLineConnection) {
                CoreLabelLineConnection.AUTOMATIC -> Automatic
                CoreLabelLineConnection.MINIMIZELABELS -> MinimizeLabels
                CoreLabelLineConnection.NONE -> None
                CoreLabelLineConnection.UNAMBIGUOUSLABELS -> UnambiguousLabels
            }
        }
    }

    /**
     * Automatically choose the line connection.
     */
    public object Automatic : LabelLineConnection(CoreLabelLineConnection.AUTOMATIC)

    /**
     * Connect lines so as to minimize the number of labels.
     */
    public object MinimizeLabels : LabelLineConnection(CoreLabelLineConnection.MINIMIZELABELS)

    /**
     * No line connection.
     */
    public object None : LabelLineConnection(CoreLabelLineConnection.NONE)

    /**
     * Connect lines so that labels are unambiguous.
     */
    public object UnambiguousLabels : LabelLineConnection(CoreLabelLineConnection.UNAMBIGUOUSLABELS)
}
