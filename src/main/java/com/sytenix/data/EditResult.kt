package com.sytenix.data

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreEditResult

/**
 * Result of committing an edit to an editable object.
 */
public sealed class EditResult(internal val coreEditResult: CoreEditResult) {
    private var _error: Throwable? = null

    /**
     * The global ID of the object, if available. A global ID uniquely identifies a feature across all
     * tables and geodatabases.
     */
    public val globalId: String
        get() = coreEditResult.globalId

    /**
     * The object ID of the object.
     *
     * It will be 0 unless [editOperation] is [EditOperation.Add] and
     * [completedWithErrors] is `false`
     * An object ID uniquely identifies a feature within the geodatabase or path of the database
     * connection.
     */
    public val objectId: Long
        get() = coreEditResult.objectId

    /**
     * Indicates which edit operation was carried out. The specific `EditOperation` can be
     * determined by inspecting how the class instance is described.
     */
    public val editOperation: EditOperation
        get() = EditOperation.Factory.convertToPublic(coreEditResult.editOperation)

    /**
     * Indicates if there were errors in the query.
     */
    public val completedWithErrors: Boolean
        get() = coreEditResult.completedWithErrors

    /**
     * An [Error] describing the error that prevented this edit from being applied.
     *
     * It will be null unless [completedWithErrors] is `true`
     */
    public val error: Throwable?
        get() = _error ?: run {
            // The converted error is kept in _error after the first read that finds one. When the
            // core result has no error, _error stays null and the core is queried again on every
            // read.
            coreEditResult.error?.let { it.convertToPublic() }
        }.also { _error = it }

    /**
     * Callers dispatch on this value rather than on the Kotlin class to pick the EditResult
     * subclass.
     */
    internal val objectType: EditResultType
        get() = EditResultType.Factory.convertToPublic(coreEditResult.objectType)

    /**
     * Conversion goes through EditResultFactory, which dispatches on the core object type.
     */
    internal object Factory : EditResultFactory()
}
