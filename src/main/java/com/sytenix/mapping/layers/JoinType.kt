package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreJoinType

/**
 * Represents the data from a layer that can be included in the join.
 */
public sealed class JoinType(internal val coreJoinType: CoreJoinType) {

    /**
     * Includes only the _rightTable_ records that are related to _leftTable_ records. The _leftTable_
     * records that do not have any relationship with _rightTable_ records are discarded.
     */
    public object InnerJoin : JoinType(CoreJoinType.INNERJOIN)

    /**
     * Includes all the records in the _leftTable_ table and only those records from
     * the _rightTable_ table that are related to _leftTable_ records. The _leftTable_ records
     * that do not have any relationship with _rightTable_ records are kept in the resultant table, but _rightTable_
     * attributes are null
     */
    public object LeftOuterJoin : JoinType(CoreJoinType.LEFTOUTERJOIN)

    /**
     * Is an unknown join type.
     */
    public object Unknown : JoinType(CoreJoinType.UNKNOWN)

    /**
     * The when has no else, so it must cover every CoreJoinType value. Adding a core value stops
     * compilation until a branch is added here.
     */
    internal object Factory {
        /**
         * Returns an instance of JoinType from [coreJoinType].
         */
        fun convertToPublic(coreJoinType: CoreJoinType): JoinType =
            when (coreJoinType) {
                CoreJoinType.INNERJOIN -> InnerJoin
                CoreJoinType.LEFTOUTERJOIN -> LeftOuterJoin
                CoreJoinType.UNKNOWN -> Unknown
            }
    }
}
