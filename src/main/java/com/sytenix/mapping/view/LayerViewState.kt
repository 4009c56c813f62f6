package com.sytenix.mapping.view

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreLayerViewState
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The [LayerViewState] provides the current state of a layer view.
 */
public class LayerViewState {

  /**
   * An error encountered during the layer view creation, if any.
   */
  public val error: Throwable?
    get() = _error ?: coreLayerViewState.error?.convertToPublic().also { _error = it }

  /**
   * The layer view status.
   */
  public val status: Set<LayerViewStatus>
    get() = LayerViewStatus.Factory.convertToPublic(coreLayerViewState.status)

  /** An internal handler for native layer view state object. */
  internal val coreLayerViewState: CoreLayerViewState

  /**
   * Creates [LayerViewState] with the specified native resource handle.
   *
   * @param coreLayerViewState The native resource handle.
   */
  internal constructor(coreLayerViewState: CoreLayerViewState) {
    // [status] is converted afresh on each read and never cached, so it reflects the current
    // native state.
    this.coreLayerViewState = coreLayerViewState
  }

  /**
   * Private backing property for [error].
   */
  private var _error: Throwable? = null

  /**
   * Wraps an existing native state. The error cache starts empty.
   */
  internal object Factory : WrappingFactory<CoreLayerViewState, LayerViewState>(
    { coreLayerViewState -> LayerViewState(coreLayerViewState) }
  )
}
