package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGraphicsHardwareResources

/**
 * Options for how to handle a graphics overlay's GPU resources when the overlay becomes hidden.
 */
public sealed class GraphicsHardwareResources(
  internal val coreGraphicsHardwareResources: CoreGraphicsHardwareResources
) {
  /**
   * This instructs the renderer to Force the overlay to release its graphics hardware resources to
   * free up their valuable GPU memory.
   */
  public object Recycle : GraphicsHardwareResources(CoreGraphicsHardwareResources.RECYCLE)

  /**
   * This instructs the renderer to Force the overlay to hold on to its graphics hardware resources
   * regardless of visibility.
   */
  public object Save : GraphicsHardwareResources(CoreGraphicsHardwareResources.SAVE)

  /**
   * The when has no else branch, so each CoreGraphicsHardwareResources value must map to its
   * object here. A value added to the core type has to be added to this mapping too.
   */
  internal object Factory {
    /**
     * Converts a [CoreGraphicsHardwareResources] to a [GraphicsHardwareResources].
     */
    fun convertToPublic(coreGraphicsHardwareResources: CoreGraphicsHardwareResources): GraphicsHardwareResources =
      when (coreGraphicsHardwareResources) {
        CoreGraphicsHardwareResources.RECYCLE -> Recycle
        CoreGraphicsHardwareResources.SAVE -> Save
      }
  }
}
