package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentValue

/**
 * Base class of the contingent values: any, coded, null and range values.
 */
public sealed class ContingentValue protected constructor(internal val coreContingentValue: CoreContingentValue){

    /**
     * Recomputed from the core object on each read, it always yields one of the four
     * ContingentValueType singletons.
     */
    internal val objectType: ContingentValueType
        get() = ContingentValueType.Factory.convertToPublic(coreContingentValue.objectType)

    /**
     * Creates a [ContingentValue] from a [CoreContingentValue].
     *
     * @suppress
     */
    internal object Factory : ContingentValueFactory()
}
