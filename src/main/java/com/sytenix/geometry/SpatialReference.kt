package com.sytenix.geometry

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreSpatialReference
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * The spatial reference of a geometry.
 *
 * A spatial reference describes how coordinates are defined in a given reference system. It can be created
 * from a well-known ID (WKID), optionally with a vertical WKID, or from a well-known text (WKT) string.
 *
 * @param coreSpatialReference the underlying [CoreSpatialReference] wrapped by this class
 * @see [Point]
 */
public class SpatialReference internal constructor(
  /**
   * The underlying core spatial reference.
   *
   * @suppress
   */
  internal val coreSpatialReference: CoreSpatialReference
) : JsonSerializable by JsonSerializableImpl(coreSpatialReference) {

  /**
   * Cache for baseGeographic. Null means either not yet fetched or the core returned null, so a
   * null result is fetched and converted again on every read.
   */
  private var _baseGeographic: SpatialReference? = null

  /**
   * The base geographic, unprojected spatial reference, i.e. the spatial reference of
   * the "geographic coordinate system" underlying this spatial reference.
   */
  public val baseGeographic: SpatialReference?
    get() = _baseGeographic ?: run {
      // The cache is written as a side effect of also, without locking. Two threads reading for
      // the first time may each convert, and the last write wins.
      Factory.convertToPublic(coreSpatialReference.baseGeographic).also { _baseGeographic = it }
    }

  /**
   * The well-known text (WKT) of the spatial reference.
   */
  public val wkText: String get() = coreSpatialReference.wkText

  /**
   * The well-known ID (WKID) of the spatial reference.
   */
  public val wkid: Int get() = coreSpatialReference.wkid

  /**
   * Whether the spatial reference has a vertical component.
   */
  public val hasVertical: Boolean get() = coreSpatialReference.hasVertical

  /**
   * A true boolean indicates that this is a geographic coordinate system.
   */
  public val isGeographic: Boolean get() = coreSpatialReference.isGeographic

  /**
   * A true boolean indicates that this spatial reference is pannable.
   */
  public val isPannable: Boolean get() = coreSpatialReference.isPannable

  /**
   * A true boolean indicates that this is a projected coordinate system.
   */
  public val isProjected: Boolean get() = coreSpatialReference.isProjected

  /**
   * lateinit rather than nullable because unit is never null. The isInitialized check below makes
   * the fetch happen only on the first read.
   */
  private lateinit var _unit: MeasurementUnit

  /**
   * The horizontal unit of measure for this coordinate system.
   */
  public val unit: MeasurementUnit
    get() {
      if (!::_unit.isInitialized) {
        // !! throws NullPointerException if the core unit converts to null, so every spatial
        // reference must yield a unit here.
        _unit = MeasurementUnit.Factory.convertToPublic(coreSpatialReference.unit)!!
      }
      return _unit
    }

  /**
   * Same caching rule as baseGeographic: a null vertical unit is never cached and is fetched from
   * the core again on each read.
   */
  private var _verticalUnit: LinearUnit? = null

  /**
   * The linear vertical unit of measure for this coordinate system.
   *
   * @see [verticalWkid]
   */
  public val verticalUnit: LinearUnit?
    get() = _verticalUnit ?: run {
      LinearUnit.Factory.convertToPublic(coreSpatialReference.verticalUnit).also { _verticalUnit = it }
    }

  /**
   * The vertical well-known ID of the spatial reference.
   */
  public val verticalWkid: Int get() = coreSpatialReference.verticalWKID

  /**
   * Converted once on first read, then the same instance is returned. Callers see it only as a
   * read-only Map.
   */
  private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

  /**
   * The attributes from the JSON representation of the [SpatialReference] that are not understood
   * by this implementation.
   */
  internal val unknownJson: Map<String, Any?>
    get() {
      if (!::_unknownJson.isInitialized) {
        // This snapshot is taken once. Later reads return the cached map and do not query the core
        // again.
        _unknownJson = coreSpatialReference.unknownJSON.convertToPublic()
      }
      return _unknownJson
    }

  private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

  /**
   * The attributes from the JSON representation of the [SpatialReference] that are not supported
   * by this implementation.
   */
  internal val unsupportedJson: Map<String, Any?>
    get() {
      if (!::_unsupportedJson.isInitialized) {
        // Same one-time conversion as unknownJson. After that, the cached map is returned without
        // asking the core again.
        _unsupportedJson = coreSpatialReference.unsupportedJSON.convertToPublic()
      }
      return _unsupportedJson
    }


  /**
   * Creates an [SpatialReference] from a well-known ID.
   *
   * @param wkid The well-known ID of the spatial reference.
   */
  public constructor(wkid: Int) : this(CoreSpatialReference(wkid))

  /**
   * Creates an [SpatialReference] from a well-known ID and a vertical well-known ID.
   *
   * @param wkid The well-known ID of the spatial reference.
   * @param verticalWkid The vertical well-known ID of the spatial reference.
   */
  public constructor(wkid: Int, verticalWkid: Int) : this(CoreSpatialReference(wkid, verticalWkid))

  /**
   * Creates an [SpatialReference] from a well-known text (WKT).
   */
  public constructor(wkText: String) : this(CoreSpatialReference(wkText))

  /**
   * Checks whether the two spatial reference objects are equal, that is, if they describe the same spatial reference.
   */
  override fun equals(other: Any?): Boolean {
    if (other == null || other !is SpatialReference) return false
    // Equality is decided by the core objects, so two wrappers around different core instances are
    // equal when the core says they describe the same spatial reference.
    return coreSpatialReference.`equals`(other.coreSpatialReference)
  }

  /**
   * Gets the convergence angle, which is the angle between map north and true north for this spatial reference.
   */
  public fun getConvergenceAngle(point: Point): Double {
    return coreSpatialReference.getConvergenceAngle(point.corePoint)
  }

  /**
   * Computes a hashcode for this spatial reference object.
   */
  override fun hashCode(): Int {
    // Taken from the core so it stays consistent with equals. toInt() narrows the core hash, which
    // is allowed because equal objects still get equal hashes.
    return coreSpatialReference.hash.toInt()
  }

  public companion object {

    /**
     * Returns a [SpatialReference] for the Web Mercator projection.
     */
    public fun webMercator(): SpatialReference {
      // !! asserts that the core always supplies Web Mercator. A null would throw
      // NullPointerException.
      return Factory.convertToPublic(CoreSpatialReference.webMercator())!!
    }

    /**
     * Returns a [SpatialReference] for the geographic coordinate system WGS84.
     */
    public fun wgs84(): SpatialReference {
      // !! asserts that the core always supplies WGS84. A null would throw NullPointerException.
      return Factory.convertToPublic(CoreSpatialReference.WGS84())!!
    }

    /**
     * Creates an [SpatialReference] from JSON.
     *
     * @param json a String containing JSON representation of an [SpatialReference].
     * @return an [SpatialReference] built from the given JSON or null if invalid
     */
    public fun fromJsonOrNull(json: String): SpatialReference? {
      return try {
        // Any Throwable from parsing or wrapping becomes null, and a null from convertToPublic
        // also passes through as null.
        Factory.convertToPublic(CoreSpatialReference.fromJSON(json))
      }
      catch (t: Throwable) {
        null
      }
    }

  }

  /**
   * A factory for creating [SpatialReference] objects. Used to convert an underlying
   * [CoreSpatialReference] to a public [SpatialReference].
   */
  internal object Factory : WrappingFactory<CoreSpatialReference, SpatialReference>(
    ::SpatialReference
  )
}

/**
 * The [CoreElement] created from a [SpatialReference].
 *
 * @suppress
 */
public val SpatialReference.coreElementForSpatialReference: CoreElement
  get() = CoreElement.fromSpatialReference(coreSpatialReference)
