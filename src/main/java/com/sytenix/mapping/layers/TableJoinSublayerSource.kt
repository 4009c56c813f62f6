/*
 * Describes a sublayer source formed by joining two other sublayer sources on a named field from
 * each, using a join type. The public constructor builds the core join and keeps the two passed
 * sources, so their getters return those same objects. A wrapper made from an existing core object
 * instead converts each side from the core on first read and caches it. The field list is cached
 * the same way, while the field names and join type are read from the core on every access.
 */
package com.sytenix.mapping.layers

import com.sytenix.data.Field
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTableJoinSublayerSource
import com.sytenix.internal.wrapping.WrappingFactory

public class TableJoinSublayerSource internal constructor( internal val coreTableJoinSublayerSource: CoreTableJoinSublayerSource ) : SublayerSource(coreTableJoinSublayerSource) {

    public constructor(leftFieldName: String, leftSublayerSource: SublayerSource, rightFieldName: String, rightSublayerSource: SublayerSource, joinType: JoinType) : this(CoreTableJoinSublayerSource(leftFieldName, leftSublayerSource.coreSublayerSource, rightFieldName, rightSublayerSource.coreSublayerSource, joinType.coreJoinType)) {
        // Seeding the caches here skips a later conversion and keeps identity with the caller's
        // source objects.
        _leftSublayerSource = leftSublayerSource
        _rightSublayerSource = rightSublayerSource
    }

    internal val fields: List<Field>
        get() {
            _fields?.let { return it }
            return coreTableJoinSublayerSource.fields.convertToPublic<Field>().also { _fields = it }
        }

    public val joinType: JoinType
        get() = JoinType.Factory.convertToPublic(coreTableJoinSublayerSource.joinType)

    public val leftFieldName: String
        get() = coreTableJoinSublayerSource.leftFieldName

    public val leftSublayerSource: SublayerSource
        get() {
            _leftSublayerSource?.let { return it }
            // The !! makes a null result from the core side fail here rather than pass a null
            // through a non-null property.
            return SublayerSource.Factory.convertToPublic(coreTableJoinSublayerSource.leftSublayerSource)!!.also { _leftSublayerSource = it }
        }

    public val rightFieldName: String
        get() = coreTableJoinSublayerSource.rightFieldName

    public val rightSublayerSource: SublayerSource
        get() {
            _rightSublayerSource?.let { return it }
            return SublayerSource.Factory.convertToPublic(coreTableJoinSublayerSource.rightSublayerSource)!!.also { _rightSublayerSource = it }
        }

    private var _fields: MutableListImpl<Field>? = null
    private var _leftSublayerSource: SublayerSource? = null
    private var _rightSublayerSource: SublayerSource? = null

    public object Factory: WrappingFactory<CoreTableJoinSublayerSource, TableJoinSublayerSource>({ TableJoinSublayerSource(it) })
}
