package com.sytenix.data

import com.sytenix.internal.jni.CoreField
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.internal.jni.CoreElement

/**
 * A field contains information about a single quantity to be represented by multiple features.
 * Each field has a name, an alias, and a type. Optionally, there may be a domain specified which
 * indicates the legal range or coded values a field may have.
 *
 * A field can be constructed by specifying the fieldType of the Field.  For example, to create
 * a Field of [FieldType.DOUBLE], write your code like `Field(FieldType.DOUBLE, "Field", "Field")`.
 */
public class Field internal constructor(
    internal val coreField: CoreField
) {

    /**
     * Constructs a field object.
     *
     * @see [FieldType]
     */
    public constructor(
        fieldType: FieldType,
        name: String,
        alias: String,
        length: Int = 0,
        domain: Domain? = null,
        isEditable: Boolean = true,
        isNullable: Boolean = true
    ) : this(
        CoreField(
            fieldType.coreFieldType,
            name,
            alias,
            length,
            domain?.coreDomain,
            isEditable,
            isNullable
        )
    ) { _domain = domain }

    /**
     * The short, alternative name of the field. Aliases are more user-friendly than the
     * original field name.
     */
    public val alias: String get() = coreField.alias

    /**
     * The public constructor sets this directly, so a Field built in code returns the caller's own
     * Domain instance instead of a new wrapper.
     */
    private var _domain: Domain? = null

    /**
     * Optional domain. A null value indicates that there
     * is no domain associated with the field.
     */
    public val domain: Domain? get() {
        // Fills the cache from core only when it is empty. When core has no domain, the value
        // stays null and the conversion repeats on every read.
        _domain ?: run {
            _domain = Domain.Factory.convertToPublic(coreField.domain)
        }
        // Returns the cached value, which may be null, meaning the field has no domain.
        return _domain
    }

    /**
     * Indicates whether the field can be edited.
     */
    public val editable: Boolean get() = coreField.editable

    /**
     * The type of the field. Always defined.
     */
    public val fieldType: FieldType get() = FieldType.Factory.convertToPublic(coreField.fieldType)

    /**
     * The length set for the field.
     */
    public val length: Int get() = coreField.length

    /**
     * The name of the field.
     */
    public val name: String get() = coreField.name

    /**
     * Indicates whether the field can store null values.
     */
    public val nullable: Boolean get() = coreField.nullable

    /**
     * Returns the JSON string representation of the [Field] instance.
     *
     * @return JSON string representation.
     */
    public fun toJson(): String = coreField.toJSON()

    /**
     * Creates [Field] instances.
     */
    internal object Factory : WrappingFactory<CoreField, Field>(::Field)

    /**
     * Factory is internal, so this JSON parser is the only public way to get a Field besides the
     * constructor.
     */
    public companion object {
        /**
         * Creates a new [Field] instance with properties filled from a JSON string.
         *
         * @param json The JSON string representation of the [Field] instance.
         *
         * @return A non null [Field] instance or null if the [json] has parsing errors.
         */
        public fun fromJsonOrNull(json: String): Field? =
            runCatching {
                // runCatching turns any Throwable into null, not just parse errors. A failure in
                // wrapping also yields null, so callers cannot tell the causes apart.
                Factory.convertToPublic(CoreField.fromJSON(json))
            }.getOrNull()
    }
}

/**
 * The [CoreElement] holding this field's core object.
 */
internal val Field.coreElementForField: CoreElement
    get() = CoreElement.fromField(coreField)
