package com.sytenix.data

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreCodedValueDomainDescription
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Information about a particular domain in a geodatabase. A domain
 * description is used for sharing domain information without reference to a
 * geodatabase or geodatabase table.
 */
public class CodedValueDomainDescription internal constructor(
 internal val coreCodedValueDomainDescription: CoreCodedValueDomainDescription
) : DomainDescription(coreCodedValueDomainDescription) {

 /** Creates a CodedValueDomainDescription
  *
  * This overload creates a CodedValueDomainDescription with the supplied name, field type and coded value descriptions.
  *
  * @param name the name of the domain.
  * @param fieldType the field type of the domain.
  * @param values the coded value descriptions of the domain.
  */
 public constructor(
  name: String,
  fieldType: FieldType,
  values: Iterable<CodedValueDescription>
 ) : this(
  coreCodedValueDomainDescription = CoreCodedValueDomainDescription(
   name,
   fieldType.coreFieldType,
   values.createCoreArray(CoreElementType.CODEDVALUEDESCRIPTION)
  ),
 )

 /**
  * Filled on the first read of values and reused afterwards, so every read returns the same
  * mutable list instance rather than a new conversion of the core array.
  */
 private var _values: MutableListImpl<CodedValueDescription>? = null

 /**
  * Returns the list of coded value descriptions.
  */
 public val values: MutableList<CodedValueDescription>
  get() = _values ?: coreCodedValueDomainDescription.values.convertToPublic<CodedValueDescription>().also { _values = it }

 /**
  * Wraps an existing core description, such as one returned from the core rather than built
  * through the public constructor.
  */
 public object Factory : WrappingFactory<CoreCodedValueDomainDescription, CodedValueDomainDescription>(::CodedValueDomainDescription)
}
