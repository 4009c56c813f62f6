/*
 * Wraps a native geotriggers info object as a public Loadable. The geotrigger list is converted
 * from the core object on demand. The load status and every loading call are forwarded to one
 * helper built from that same core object, so loading state is held there rather than in this
 * wrapper.
 */
package com.sytenix.geotriggers

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeotriggersInfo
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.flow.StateFlow

/**
 * Loadable information about a collection of geotriggers.
 */
public class GeotriggersInfo internal constructor(
    internal val coreGeotriggersInfo: CoreGeotriggersInfo
) : Loadable {

    private lateinit var _geotriggers: MutableListImpl<Geotrigger>

    /** A list of geotriggers. */
    public val geotriggers: List<Geotrigger>
        get() {
            // Wrapped on first access and reused afterwards.
            if (!::_geotriggers.isInitialized) {
                _geotriggers = coreGeotriggersInfo.geotriggers.convertToPublic()
            }
            return _geotriggers
        }

    /**
     * All four Loadable members delegate here, and none of them keeps state of its own.
     */
    private val loadableImpl = LoadableImplWithCore(coreGeotriggersInfo)

    override fun cancelLoad() {
        loadableImpl.cancelLoad()
    }

    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableImpl.loadStatus

    override suspend fun load(): Result<Unit> {
        return loadableImpl.load()
    }

    override suspend fun retryLoad(): Result<Unit> {
        return loadableImpl.retryLoad()
    }

    /**
     * Lets the shared wrapping code build instances from a core object through the internal
     * constructor.
     */
    internal object Factory : WrappingFactory<CoreGeotriggersInfo, GeotriggersInfo>(
        ::GeotriggersInfo
    )
}
