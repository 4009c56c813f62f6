package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreFieldGroup
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A group of fields on a feature.
 */
public class FieldGroup(internal val coreFieldGroup: CoreFieldGroup) {

    /**
     * The list of [Contingency] objects defined on the field group.
     */
    public val contingencies: List<Contingency>
        get() = coreFieldGroup.contingencies.convertToPublic()

    /**
     * The names of fields contained within the field group.
     */
    public val fields: List<String>
        get() = coreFieldGroup.fields.convertToPublic()


    /**
     * Whether the field group should have restrictive editing behavior in contingency UI.
     */
    public val isEditingRestrictive: Boolean
        get() = coreFieldGroup.isEditingRestrictive

    /**
     * The name of the field group.
     */
    public val name: String
        get() = coreFieldGroup.name

    /**
     * Builds a FieldGroup wrapper around an existing core group. All properties read through to
     * the core object on every access.
     */
    internal object Factory : WrappingFactory<CoreFieldGroup, FieldGroup>(::FieldGroup)
}

/**
 * The [CoreElement] holding this field group's core object.
 */
internal val FieldGroup.coreElementForFieldGroup: CoreElement
    get() = CoreElement.fromFieldGroup(coreFieldGroup)
