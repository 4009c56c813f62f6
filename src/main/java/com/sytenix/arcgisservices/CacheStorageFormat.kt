/*
 * Mirrors the native cache storage format values as singleton objects of a sealed class, each
 * keeping its native constant for handing back to native code.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreCacheStorageFormat

/**
 * Describes the storage formats supported in a service.
 */
public sealed class CacheStorageFormat(
  internal val coreCacheStorageFormat: CoreCacheStorageFormat
) {

  /**
   * Compact format.
   */
  public object Compact : CacheStorageFormat(CoreCacheStorageFormat.COMPACT)

  /**
   * Compact version 2 format.
   */
  public object CompactV2 : CacheStorageFormat(CoreCacheStorageFormat.COMPACTV2)

  /**
   * Exploded format.
   */
  public object Exploded : CacheStorageFormat(CoreCacheStorageFormat.EXPLODED)

  /**
   * Unknown format.
   */
  public object Unknown : CacheStorageFormat(CoreCacheStorageFormat.UNKNOWN)

  /**
   * @suppress
   */
  public object Factory {
    /**
     * This when has no else branch, so it must list every native constant, and a new format needs
     * its own object and branch. Each call returns the shared singleton rather than a new
     * instance.
     */
    public fun convertToPublic(coreCacheStorageFormat: CoreCacheStorageFormat): CacheStorageFormat =
      when (coreCacheStorageFormat) {
        CoreCacheStorageFormat.COMPACT -> Compact
        CoreCacheStorageFormat.COMPACTV2 -> CompactV2
        CoreCacheStorageFormat.EXPLODED -> Exploded
        CoreCacheStorageFormat.UNKNOWN -> Unknown
      }
  }
}
