package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreCodedValueDescription
import com.sytenix.internal.wrapping.WrappingFactory

/**
 *  Information about a particular coded value in a geodatabase. A coded value
 * description is used for sharing coded value information without reference
 * to a geodatabase or geodatabase table.
 */
 public class CodedValueDescription internal constructor(
  internal val coreCodedValueDescription: CoreCodedValueDescription
) {

 /**
  * Creates a coded value with [name] and [value].
  *
  * @param name the name of the coded value.
  * @param value the object representing the value of the coded value.
  */
 public constructor(
  name: String,
  value: Any
 ) : this(
  coreCodedValueDescription = CoreCodedValueDescription(
   name,
   value.coreElement
  ),
 ) {
  // Keeps the caller's object so value returns that instance instead of one converted back from
  // the core element.
  _value = value
 }

 /**
  * This initializer runs as part of the primary constructor, before the secondary constructor
  * body, so it does not wipe the value set there.
  */
 private var _value: Any? = null

 /**
  * The name is a human-readable string associated with the value of the
  * coded value. The name is what is displayed to the user in drop down lists.
  */
 public var name: String
  get() = coreCodedValueDescription.name
  set(value) {
   coreCodedValueDescription.name = value
  }

 /**
  * The value is a valid value for the field of its containing coded value domain.
  */
 public var value: Any
  get() = _value ?: coreCodedValueDescription.value.convertToPublic<Any?>()!!.also { _value = it }
  set(value) {
   // Cache and core element are updated together so the getter and the core stay in step.
   _value = value
   coreCodedValueDescription.value = value.coreElement
  }

 public object Factory : WrappingFactory<CoreCodedValueDescription, CodedValueDescription>(::CodedValueDescription)
}
