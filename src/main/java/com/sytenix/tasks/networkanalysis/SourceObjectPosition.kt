package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreSourceObjectPosition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A SourceObjectPosition contains the source index, ID, and position along a line source of a network source.
 */
public class SourceObjectPosition internal constructor(
    internal val coreSourceObjectPosition: CoreSourceObjectPosition
) {

    /**
     * The source index of the source along which the location resides.
     * This property along with [sourceObjectId] can be used to identify
     * the source element.
     */
    public var sourceIndex: Int
        get() = coreSourceObjectPosition.sourceIndex
        set(value) {
            // Writes straight through to the core object. Nothing is cached here, so the getter
            // always reports the core's current value.
            coreSourceObjectPosition.sourceIndex = value
        }

    /**
     * The object ID of the element of the source along which the location resides.
     * This property along with [sourceIndex] can be used to identify the source element.
     */
    public var sourceObjectId: Long
        get() = coreSourceObjectPosition.sourceObjectId
        set(value) {
            coreSourceObjectPosition.sourceObjectId = value
        }

    /**
     * The fractional position from the start of the line to the end of the line along the source
     * element. The value ranges from 0 to 1.
     */
    public var position: Double
        get() = coreSourceObjectPosition.position
        set(value) {
            // Passed to the core unchanged. For example, 0.25 means a quarter of the way from the
            // start of the line to its end.
            coreSourceObjectPosition.position = value
        }

    /**
     * Creates a SourceObjectPosition from a source index, source object ID and position.
     */
    public constructor(sourceIndex: Int, sourceOid: Long, position: Double) : this(
        CoreSourceObjectPosition(
            sourceIndex,
            sourceOid,
            position
        )
    )

    /**
     * Wraps an existing CoreSourceObjectPosition without copying its values.
     */
    internal object Factory :
        WrappingFactory<CoreSourceObjectPosition, SourceObjectPosition>({ SourceObjectPosition(it) })

}
