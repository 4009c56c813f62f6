/*
 * Registers two callbacks with a core helpers provider so that core code can have this platform
 * format numbers, through NumberUtil.formatNumber, and date/time instants as strings. Each
 * callback wraps the text in a CoreElement, stores it in the result handle, and disposes its
 * handles in finally, so they are released even if formatting throws. Registration happens once,
 * when the object is first accessed.
 */
package com.sytenix

import com.sytenix.internal.coreextensions.formatInstant
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreConvertDateTimeCallbackListener
import com.sytenix.internal.jni.CoreConvertNumberCallbackListener
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePlatformHelpersProvider

/**
 * Access to Platform Helpers API. Provides access to common helper methods used in the
 * core library; for example, formatting of number and date/time inputs.
 *
 */
public object PlatformHelpersProvider {
  public val corePlatformHelpersProvider: CorePlatformHelpersProvider = CorePlatformHelpersProvider()

  private val coreConvertNumberCallbackListener =
    CoreConvertNumberCallbackListener { doubleVal, precision, usedAsDecimalPlaces, useThousandsSeparator, result ->
      var element: CoreElement? = null
      try {
        element = CoreElement.fromString(
          NumberUtil.formatNumber(
            doubleVal,
            precision,
            usedAsDecimalPlaces,
            useThousandsSeparator
          )
        )
        result.value = element
      } finally {
        element?.dispose()
        result?.dispose()
      }
    }

  private val coreConvertDateCallbackListener =
    CoreConvertDateTimeCallbackListener { instant, coreDateTimeFormat, result ->
      try {
        // A null instant or result leaves the value unset, yet both are still disposed below.
        if (instant != null && result != null) {
          result.value = CoreElement.fromString(coreDateTimeFormat.formatInstant(instant.instant))
        }
      } finally {
        instant?.dispose()
        result?.dispose()
      }
    }

  /**
   * The listener properties are declared above this block, so they are initialized before it
   * registers them.
   */
  init {
    corePlatformHelpersProvider.setConvertNumberCallback(coreConvertNumberCallbackListener)
    corePlatformHelpersProvider.setConvertDateTimeCallback(coreConvertDateCallbackListener)
  }
}
