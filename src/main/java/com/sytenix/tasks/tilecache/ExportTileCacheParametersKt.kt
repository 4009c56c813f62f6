/*
 * Gives export parameters an internal CoreElement view, derived from the wrapped core parameters
 * on every read without caching.
 */
@file:JvmName("ExportTileCacheParametersKt")

package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreElement

internal val ExportTileCacheParameters.coreElementForExportTileCacheParameters: CoreElement get() = CoreElement.fromExportTileCacheParameters(coreExportTileCacheParameters)
