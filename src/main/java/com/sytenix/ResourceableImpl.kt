package com.sytenix

import com.sytenix.internal.jni.CoreResourceable

/**
 * A [Resourceable] that holds its associated core resource object.
 */
internal class ResourceableImpl(
  /**
   * The core resource object. This is used internally by the SDK, and is marked as internal.
   */
  internal val coreResourceable: CoreResourceable
) : Resourceable
