package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreEditFieldsInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Holds the field names which ArcGIS Feature Service uses to track the creation and the
 * editing of features in the context of a user.
 */
public class EditFieldsInfo(internal val coreEditFieldsInfo: CoreEditFieldsInfo) {
    /**
     * The name of the field associated with the feature creation date.
     */
    public val creationDateField: String
        get() = coreEditFieldsInfo.creationDateField

    /**
     * The name of the field associated with the feature creator.
     */
    public val creatorField: String
        get() = coreEditFieldsInfo.creatorField

    /**
     * The name of the field associated with the last feature edit.
     */
    public val editDateField: String
        get() = coreEditFieldsInfo.editDateField

    /**
     * The name of the field associated with the feature editor.
     */
    public val editorField: String
        get() = coreEditFieldsInfo.editorField

    /**
     * The realm the service is associated with. Realms determines the users or groups to whom a
     * feature service belongs.
     */
    public val realm: String
        get() = coreEditFieldsInfo.realm

    /**
     * Wraps a CoreEditFieldsInfo through the primary constructor. Every field name is read from
     * the core object on each access, so nothing is cached here and each value follows what the
     * core object holds at that moment.
     */
    internal object Factory : WrappingFactory<CoreEditFieldsInfo, EditFieldsInfo>(::EditFieldsInfo)
}
