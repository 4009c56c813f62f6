package com.sytenix.internal

import com.sytenix.License
import com.sytenix.LicenseLevel
import com.sytenix.exceptions.ArcGISException
import com.sytenix.internal.jni.CoreErrorType

import java.util.concurrent.CancellationException

/**
 * Returns [License.level] != [LicenseLevel.Lite]
 * */
internal val License.allowsEditingPortalContent get() = level != LicenseLevel.Lite

/**
 * Attempts to run the [block] and return a [Result] with success or failed type. However, if
 * the [License.level] is Lite, the [Result] is failed. A [CancellationException] thrown by
 * the [block] is rethrown.
 * To run block without permission check use [runCatching] extension.
 * */
internal suspend fun <T> License.runIfEditingAllowed(block: suspend () -> T): Result<T> =
    if (allowsEditingPortalContent) runCatching { block() }.onFailure { if (it is CancellationException) throw it }
    else Result.failure(
        ArcGISException.create(
            CoreErrorType.LICENSINGUNLICENSEDFEATURE.value,
            "Attempt to use functionality that is not supported with the current license level. Editing portal content" +
                " is not allowed with license level $level",
            null,
            null
        )
    )
