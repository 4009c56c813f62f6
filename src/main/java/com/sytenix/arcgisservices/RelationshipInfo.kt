package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreRelationshipInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides relational class description information for a table or layer.
 */
public class RelationshipInfo(
    internal val coreRelationshipInfo: CoreRelationshipInfo
) {
    /**
     * Every property reads through to the core object on each access. cardinality and role convert
     * on each read and throw IllegalArgumentException when the core reports UNKNOWN.
     * relationshipTableId turns the -1 sentinel into null, so -1 gives null and 7 gives 7.
     */
    internal object Factory : WrappingFactory<CoreRelationshipInfo, RelationshipInfo>(::RelationshipInfo)

    /**
     * Gets the relationship cardinality.
     */
    public val cardinality: RelationshipCardinality
        get() = RelationshipCardinality.Factory.convertToPublic(coreRelationshipInfo.getCardinality())

    /**
     * Gets the unique relationship id of the table or layer.
     */
    public val id: Long
        get() = coreRelationshipInfo.getId()

    /**
     * True if the relationship is a composite one.
     */
    public val isComposite: Boolean
        get() = coreRelationshipInfo.getIsComposite()

    /**
     * Gets the key field for the relationship.
     */
    public val keyField: String
        get() = coreRelationshipInfo.keyField

    /**
     * Gets the key field in the relationship table for the relationship.
     */
    public val keyFieldInRelationshipTable: String
        get() = coreRelationshipInfo.keyFieldInRelationshipTable

    /**
     * Get the user readable name of the relationship.
     */
    public val name: String
        get() = coreRelationshipInfo.getName()

    /**
     * Gets the id of the related table.
     */
    public val relatedTableId: Long
        get() = coreRelationshipInfo.relatedTableId

    /**
     * Gets the column role (i.e. whether it is the key or the foreign field in the
     * relationship).
     */
    public val role: RelationshipRole
        get() = RelationshipRole.Factory.convertToPublic(coreRelationshipInfo.getRole())

    /**
     * Gets the relationship table id, or null if the core reports -1.
     */
    public val relationshipTableId: Long?
        get() = coreRelationshipInfo.relationshipTableId.takeIf { it != -1L }
}
