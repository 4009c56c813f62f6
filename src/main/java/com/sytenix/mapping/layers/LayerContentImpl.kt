/*
 * Forwards each LayerContent member to the wrapped CoreLayerContent, so visibility, name and
 * legend flags are read or written on the core at every access. The sublayer list is wrapped in an
 * observable flow on first request and reused afterward. Legend fetching turns the core task's
 * result into a Result of public LegendInfo objects.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLayerContent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow

/**
 * A [LayerContent] implementation backed by a [CoreLayerContent].
 */
internal class LayerContentImpl(
    internal val coreLayerContent: CoreLayerContent
) : LayerContent {

    override val canChangeVisibility: Boolean
        get() = coreLayerContent.getCanChangeVisibility()

    override var isVisible: Boolean
        get() = coreLayerContent.getIsVisible()
        set(value) = coreLayerContent.setIsVisible(value)

    override val name: String
        get() = coreLayerContent.getName()

    override var showInLegend: Boolean
        get() = coreLayerContent.getShowInLegend()
        set(value) = coreLayerContent.setShowInLegend(value)

    /**
     * Stays null until subLayerContents is first read; later reads return the same flow.
     */
    private var _subLayerContents: StateFlow<List<LayerContent>>? = null

    override val subLayerContents: StateFlow<List<LayerContent>>
        get() = _subLayerContents ?: run {
            ObservableListFlow<LayerContent>(coreLayerContent.getSubLayerContents()).also {
                _subLayerContents = it
            }
        }

    override suspend fun fetchLegendInfos(): Result<List<LegendInfo>> = runCatching {
        // If convertToPublic yields null, the !! throws inside runCatching, so the caller receives
        // a failed Result.
        CoreTaskWrapper.Factory.convertToPublic(coreLayerContent.fetchLegendInfos())!!.await { coreElement ->
            coreElement.getValueAsArray().convertToPublic<LegendInfo>()
        }
    }.also { result ->
        // Cancellation is propagated rather than returned as a failure.
        val exception = result.exceptionOrNull()
        // runCatching also catches cancellation; rethrowing it lets the calling coroutine stop
        // instead of getting a failure value.
        if (exception is CancellationException) {
            throw exception
        }
    }

    override fun isVisibleAtScale(scale: Double): Boolean =
        coreLayerContent.isVisibleAtScale(scale)
}
