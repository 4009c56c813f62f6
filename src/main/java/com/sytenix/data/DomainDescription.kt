package com.sytenix.data

import com.sytenix.internal.jni.CoreDomainDescription

/**
 * A domain for a geodatabase feature type consists of descriptions of a valid field types,
 * names, minimum and maximum ranges or coded value pairs.
 */
public sealed class DomainDescription(
  internal val coreDomainDescription: CoreDomainDescription
) {

  /**
   * The field type of this domain.
   */
  public var fieldType: FieldType
    get() = FieldType.Factory.convertToPublic(coreDomainDescription.fieldType)
    set(value) {
      // Writes straight to the core description, which the getter also reads from; this wrapper
      // keeps no copy of the field type.
      coreDomainDescription.fieldType = value.coreFieldType
    }

  /**
   * The name of the domain.
   */
  public var name: String
    get() = coreDomainDescription.name
    set(value) {
      // Same write-through as fieldType: the name is held only in the core description.
      coreDomainDescription.name = value
    }

  /**
   * The object type of the domain such as a coded values domain or a range domain.
   */
  internal val objectType: DomainDescriptionType
    get() = DomainDescriptionType.Factory.convertToPublic(coreDomainDescription.objectType)

  /**
   * The factory object to extract a [DomainDescription] object from an existing
   * [CoreDomainDescription].
   */
  internal object Factory : DomainDescriptionFactory()
}
