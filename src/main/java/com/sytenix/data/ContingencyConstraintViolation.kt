package com.sytenix.data

import com.sytenix.internal.jni.CoreContingencyConstraintViolation
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A contingency constraint violation, described by a field group and a violation type.
 */
public class ContingencyConstraintViolation internal constructor(internal val coreContingencyConstraintViolation: CoreContingencyConstraintViolation){

    /**
     * Filled on the first read of fieldGroup and returned on later reads, so the core conversion
     * runs only once. A null conversion result makes the getter throw through !!.
     */
    private var _fieldGroup: FieldGroup? = null
    /** The fieldGroup of the ContingencyConstraintViolation. */
    public val fieldGroup: FieldGroup
        get() = _fieldGroup ?: FieldGroup.Factory.convertToPublic(coreContingencyConstraintViolation.fieldGroup)!!.also { _fieldGroup = it }

    /** The type of the ContingencyConstraintViolation. */
    public val type: ContingencyConstraintViolationType
        get() = ContingencyConstraintViolationType.Factory.convertToPublic(coreContingencyConstraintViolation.type)

    /**
     * Creates a [ContingencyConstraintViolation] from a [CoreContingencyConstraintViolation].
     *
     * @suppress
     */
    internal object Factory : WrappingFactory<CoreContingencyConstraintViolation, ContingencyConstraintViolation>(::ContingencyConstraintViolation)
}
