package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLTourStatus

/**
 * KmlTourStatus describes whether the tour is running or paused.
 */
public sealed class KmlTourStatus(internal val coreKmlTourStatus: CoreKMLTourStatus) {

  /**
   * The tour has not been initialized.
   */
  public object NotInitialized : KmlTourStatus(CoreKMLTourStatus.NOTINITIALIZED)

  /**
   * The tour is being initialized.
   */
  public object Initializing : KmlTourStatus(CoreKMLTourStatus.INITIALIZING)

  /**
   * The tour has been initialized and is ready to be played.
   */
  public object Initialized : KmlTourStatus(CoreKMLTourStatus.INITIALIZED)

  /**
   * The tour is currently playing.
   */
  public object Playing : KmlTourStatus(CoreKMLTourStatus.PLAYING)

  /**
   * The tour is currently paused.
   */
  public object Paused : KmlTourStatus(CoreKMLTourStatus.PAUSED)

  /**
   * The tour has been completed.
   */
  public object Completed : KmlTourStatus(CoreKMLTourStatus.COMPLETED)

  /**
   * Maps each core status to one singleton object, so statuses can be compared by identity.
   */
  internal object Factory {

    /**
     * The when has no else branch. A new core constant fails to compile here until it is mapped.
     */
    fun convertToPublic(coreKmlTourStatus: CoreKMLTourStatus): KmlTourStatus = when (coreKmlTourStatus) {
      CoreKMLTourStatus.NOTINITIALIZED -> NotInitialized
      CoreKMLTourStatus.INITIALIZING -> Initializing
      CoreKMLTourStatus.INITIALIZED -> Initialized
      CoreKMLTourStatus.PLAYING -> Playing
      CoreKMLTourStatus.PAUSED -> Paused
      CoreKMLTourStatus.COMPLETED -> Completed
    }
  }
}
