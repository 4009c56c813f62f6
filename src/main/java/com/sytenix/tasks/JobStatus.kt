package com.sytenix.tasks

import com.sytenix.internal.jni.CoreJobStatus

/**
 * Defines the status of a job.
 */
public sealed class JobStatus(
  internal val coreJobStatus: CoreJobStatus
) {

  /**
   * Return a NotStarted Status object.
   */
  public object NotStarted : JobStatus(CoreJobStatus.NOTSTARTED)

  /**
   * Return a Started Status object.
   */
  public object Started : JobStatus(CoreJobStatus.STARTED)

  /**
   * Return a Paused Status object.
   */
  public object Paused : JobStatus(CoreJobStatus.PAUSED)

  /**
   * Return a Succeeded Status object.
   */
  public object Succeeded : JobStatus(CoreJobStatus.SUCCEEDED)

  /**
   * Return a Failed Status object.
   */
  public object Failed : JobStatus(CoreJobStatus.FAILED)

  /**
   * Return a Canceling Status object.
   */
  public object Canceling : JobStatus(CoreJobStatus.CANCELING)

  internal object Factory {

    /**
     * Always returns the shared object, so results can be compared with == or is.
     */
    fun convertToPublic(coreJobStatus: CoreJobStatus): JobStatus {
      // There is no else branch, so the when must cover every CoreJobStatus constant. A new core
      // status stops compilation until a matching object is added here.
      return when (coreJobStatus) {
        CoreJobStatus.NOTSTARTED -> NotStarted
        CoreJobStatus.STARTED -> Started
        CoreJobStatus.PAUSED -> Paused
        CoreJobStatus.SUCCEEDED -> Succeeded
        CoreJobStatus.FAILED -> Failed
        CoreJobStatus.CANCELING -> Canceling
      }
    }
  }
}
