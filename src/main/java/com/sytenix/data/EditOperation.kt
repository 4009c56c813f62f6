package com.sytenix.data

import com.sytenix.internal.jni.CoreEditOperation

/**
 * Specified types of loaded edit operations.
 */
public sealed class EditOperation(internal val coreEditOperation: CoreEditOperation) {
    /**
     * The edit operation type is unknown.
     */
    public object Unknown : EditOperation(CoreEditOperation.UNKNOWN)

    /**
     * The addition of an object.
     */
    public object Add : EditOperation(CoreEditOperation.ADD)

    /**
     * The updating of an object.
     */
    public object Update : EditOperation(CoreEditOperation.UPDATE)

    /**
     * The deletion of an object.
     */
    public object Delete : EditOperation(CoreEditOperation.DELETE)

    /**
     * The factory is internal, so only this module converts core edit operations. The when below
     * has no else branch, so a new CoreEditOperation constant fails compilation until it is
     * mapped.
     */
    internal object Factory {
        fun convertToPublic(coreEditOperation: CoreEditOperation): EditOperation {
            return when (coreEditOperation) {
                CoreEditOperation.ADD -> Add
                CoreEditOperation.DELETE -> Delete
                CoreEditOperation.UNKNOWN -> Unknown
                CoreEditOperation.UPDATE -> Update
            }
        }
    }
}
