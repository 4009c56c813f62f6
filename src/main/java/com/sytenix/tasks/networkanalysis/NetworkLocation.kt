package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreNetworkLocation
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class represents a network location subobject used by other objects such as routing inputs or routing outputs.
 */
public class NetworkLocation(internal val coreNetworkLocation: CoreNetworkLocation) {

    /**
     * Cached wrapper of the core source object position, filled on the first read and replaced by
     * the setter.
     */
    private var _sourceObjectPosition: SourceObjectPosition? = null

    /**
     * Whether the location is on the right side of its source.
     */
    public var onRightSideOfSource: Boolean
        get() = coreNetworkLocation.onRightSideOfSource
        set(value) { coreNetworkLocation.onRightSideOfSource = value }

    /**
     * Name of the source.
     */
    public var sourceName: String
        get() = coreNetworkLocation.sourceName
        set(value) { coreNetworkLocation.sourceName = value }

    /**
     * The [SourceObjectPosition] representing the location on that referent object.
     */
    public var sourceObjectPosition: SourceObjectPosition?
        get() {
            // A null conversion leaves the cache empty, so the next read asks the core again.
            if (_sourceObjectPosition == null) {
                _sourceObjectPosition =
                    SourceObjectPosition.Factory.convertToPublic(coreNetworkLocation.sourceObjectPosition)
            }
            return _sourceObjectPosition
        }
        set(value) {
            // The cache and the core change together, so a read after a set returns the object
            // that was set. Setting null clears both.
            _sourceObjectPosition = value
            coreNetworkLocation.sourceObjectPosition = value?.coreSourceObjectPosition
        }


    /**
     * Creates a new, empty core network location with its own native object.
     */
    public constructor() : this(coreNetworkLocation = CoreNetworkLocation())


    internal object Factory : WrappingFactory<CoreNetworkLocation, NetworkLocation>(::NetworkLocation)

}
