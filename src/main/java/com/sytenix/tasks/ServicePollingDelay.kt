package com.sytenix.tasks

import com.sytenix.internal.jni.CoreServicePollingDelay

/**
 * The polling interval to check with the geoprocessing task whether the job is completed.
 */
public sealed class ServicePollingDelay(
  internal val coreServicePollingDelay: CoreServicePollingDelay
) {

  /**
   * The delay between polling increases as the process continues to run.
   */
  public object IncreasingDelay : ServicePollingDelay(CoreServicePollingDelay.INCREASINGDELAY)

  /**
   * Run the task without delay between polling.
   */
  public object NoDelay : ServicePollingDelay(CoreServicePollingDelay.NODELAY)

  internal object Factory {

    /**
     * Returns one of the two shared objects. The when has no else branch, so a new
     * CoreServicePollingDelay constant must be mapped here before this compiles.
     */
    fun convertToPublic(coreServicePollingDelay: CoreServicePollingDelay): ServicePollingDelay {
      return when (coreServicePollingDelay) {
        CoreServicePollingDelay.INCREASINGDELAY -> IncreasingDelay
        CoreServicePollingDelay.NODELAY -> NoDelay
      }
    }
  }
}
