/*
 * Turns a core contingent value into its public wrapper by reading the value's reported object
 * type and handing it to the factory of the matching subclass; ContingentValue.Factory inherits
 * this behaviour.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentAnyValue
import com.sytenix.internal.jni.CoreContingentCodedValue
import com.sytenix.internal.jni.CoreContingentNullValue
import com.sytenix.internal.jni.CoreContingentRangeValue
import com.sytenix.internal.jni.CoreContingentValue
import com.sytenix.internal.jni.CoreContingentValueType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory for converting a [CoreContingentValue] instance to its corresponding public [ContingentValue] instance.
 * @suppress
 */
internal open class ContingentValueFactory: ArcGISFactory<CoreContingentValue, ContingentValue>() {
    override fun convertToPublic(coreObject: CoreContingentValue?): ContingentValue? {
        // A null core object returns null at once, before its objectType is read.
        return coreObject?.let {
            when (it.objectType) {
                // Each cast relies on objectType matching the core object's runtime class, and !!
                // turns a null from a subclass factory into an exception instead of a null result.
                CoreContingentValueType.CONTINGENTANYVALUE -> ContingentAnyValue.Factory.convertToPublic(it as CoreContingentAnyValue)!!
                CoreContingentValueType.CONTINGENTCODEDVALUE -> ContingentCodedValue.Factory.convertToPublic(it as CoreContingentCodedValue)!!
                CoreContingentValueType.CONTINGENTNULLVALUE -> ContingentNullValue.Factory.convertToPublic(it as CoreContingentNullValue)!!
                CoreContingentValueType.CONTINGENTRANGEVALUE -> ContingentRangeValue.Factory.convertToPublic(it as CoreContingentRangeValue)!!
                // an unknown or missing object type yields no public value
                else -> null
            }
        }
    }
}
