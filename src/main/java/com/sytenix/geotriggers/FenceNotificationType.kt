package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceNotificationType

/**
 * Fence notification type for the fence and the incoming location.
 */
public sealed class FenceNotificationType(
  internal val coreFenceNotificationType: CoreFenceNotificationType
) {
  /**
   * Indicates that the previously evaluated location was outside the fence, and the current
   * location evaluated as inside which caused this notification.
   */
  public object Entered : FenceNotificationType(
    coreFenceNotificationType = CoreFenceNotificationType.ENTERED
  )

  /**
   * Indicates that the previously evaluated location was inside the fence, and the current
   * location evaluated as outside which caused this notification.
   */
  public object Exited : FenceNotificationType(
    coreFenceNotificationType = CoreFenceNotificationType.EXITED
  )

  /**
   * Maps the core notification type to the Entered or Exited singleton.
   */
  internal object Factory {
    fun convertToPublic(coreFenceNotificationType: CoreFenceNotificationType): FenceNotificationType {
      // Only ENTERED and EXITED are handled, with no else branch. Any further core value needs its
      // own case.
      return when (coreFenceNotificationType) {
        CoreFenceNotificationType.ENTERED -> Entered
        CoreFenceNotificationType.EXITED -> Exited
      }
    }
  }
}
