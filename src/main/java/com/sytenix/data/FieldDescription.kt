package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreFieldDescription
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Field descriptions are format descriptions for a field.
 */
public class FieldDescription internal constructor(internal val coreFieldDescription: CoreFieldDescription) {

    /**
     * Creates a field description.
     *
     * @param name the name of the field
     * @param fieldType the type of the field
     */
    public constructor(name: String, fieldType: FieldType) : this(CoreFieldDescription(name, fieldType.coreFieldType))

    /**
     * The alias name of the field.
     */
    public var alias: String
        get() = coreFieldDescription.alias
        set(value) {
            // The wrapper stores no field state of its own, so each setter writes straight into
            // the core description and the getter reads the new value back.
            coreFieldDescription.alias = value
        }

    /**
     * The domain name that's associated with the field.
     */
    public var domainName: String
        get() = coreFieldDescription.domainName
        set(value) {
            // Like the other setters, this writes through to the core object, so every wrapper of
            // that core object sees the change.
            coreFieldDescription.domainName = value
        }


    /**
     * Whether the field is editable.
     */
    public var editable: Boolean
        get() = coreFieldDescription.editable
        set(value) {
            coreFieldDescription.editable = value
        }

    /**
     * The FieldType of the field.
     */
    public var fieldType: FieldType
        get() = FieldType.Factory.convertToPublic(coreFieldDescription.fieldType)
        set(value) {
            // Only the core enum is stored. The getter maps it back through FieldType.Factory, so
            // reading this returns the singleton object for the type that was set.
            coreFieldDescription.fieldType = value.coreFieldType
        }

    /**
     * The maximum length of the field.
     */
    public var length: Int
        get() = coreFieldDescription.length
        set(value) {
            coreFieldDescription.length = value
        }

    /**
     * The name of the field.
     */
    public var name: String
        get() = coreFieldDescription.name
        set(value) {
            coreFieldDescription.name = value
        }

    /**
     * Whether or not the field is nullable.
     */
    public var nullable: Boolean
        get() = coreFieldDescription.nullable
        set(value) {
            coreFieldDescription.nullable = value
        }

    /**
     * Builds a wrapper around an existing core description through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreFieldDescription, FieldDescription>(::FieldDescription)
}

/**
 * The [CoreElement] holding this field description's core object.
 */
internal val FieldDescription.coreElementForFieldDescription: CoreElement
    get() = CoreElement.fromFieldDescription(coreFieldDescription)
