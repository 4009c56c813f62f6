package com.sytenix.data

import com.sytenix.internal.jni.CoreContingencyConstraintViolationType

/**
 * The type of a ContingencyConstraintViolation.
 */
public sealed class ContingencyConstraintViolationType protected constructor(internal val coreContingencyConstraintViolationType: CoreContingencyConstraintViolationType) {

    /** ContingencyConstraintViolationType warning. */
    public object Warning : ContingencyConstraintViolationType(coreContingencyConstraintViolationType = CoreContingencyConstraintViolationType.WARNING)

    /** ContingencyConstraintViolationType error. */
    public object Error : ContingencyConstraintViolationType(coreContingencyConstraintViolationType = CoreContingencyConstraintViolationType.ERROR)

    /**
     * The type getter converts on every read, but each core constant maps to one shared singleton
     * object, so repeated reads return the same instance.
     */
    internal object Factory {
        /** Converts a [CoreContingencyConstraintViolationType] instance to its corresponding public [ContingencyConstraintViolationType] instance.
         * @param coreContingencyConstraintViolationType The [CoreContingencyConstraintViolationType] instance to convert to its public counterpart
         * @return The [ContingencyConstraintViolationType] instance corresponding to the input [CoreContingencyConstraintViolationType] instance
         */
        fun convertToPublic(coreContingencyConstraintViolationType: CoreContingencyConstraintViolationType): ContingencyConstraintViolationType {
            // With no else branch, this when must cover every core constant. A constant added to
            // the core type fails to compile until it is mapped here.
            return when (coreContingencyConstraintViolationType) {
                CoreContingencyConstraintViolationType.WARNING -> Warning
                CoreContingencyConstraintViolationType.ERROR -> Error
            }
        }
    }
}
