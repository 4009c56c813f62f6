package com.sytenix.tasks

import com.sytenix.internal.jni.CoreJobMessageSource

/**
 * Defines the source of a job message.
 */
public sealed class JobMessageSource(
  internal val coreJobMessageSource: CoreJobMessageSource
) {

  /**
   * Return a Client JobMessageSource object.
   */
  public object Client : JobMessageSource(CoreJobMessageSource.CLIENT)

  /**
   * Return a Service JobMessageSource object.
   */
  public object Service : JobMessageSource(CoreJobMessageSource.SERVICE)

  /**
   * Maps core values back to the public singletons. Each branch must return the object built with
   * that same core value, so conversion round-trips.
   */
  internal object Factory {

    fun convertToPublic(coreJobMessageSource: CoreJobMessageSource): JobMessageSource {
      return when (coreJobMessageSource) {
        CoreJobMessageSource.CLIENT -> Client
        CoreJobMessageSource.SERVICE -> Service
      }
    }
  }
}
