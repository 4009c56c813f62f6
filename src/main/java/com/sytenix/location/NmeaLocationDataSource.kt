package com.sytenix.location

import com.sytenix.geometry.DatumTransformation
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreNMEALocationDataSource
import com.sytenix.internal.jni.CoreSatellitesChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A NMEA location data source class provides locations parsed from NMEA 0183 encoded
 * byte array or string data and pushed into the source. This data is often collected
 * from a GPS or other GNSS receiver. It must be pushed manually by a client. This
 * is useful for obtaining a location from external GPS or other GNSS hardware.
 */
public class NmeaLocationDataSource internal constructor(
  internal val coreNmeaLocationDataSource: CoreNMEALocationDataSource,
  addToCache: Boolean
) : LocationDataSource(coreNmeaLocationDataSource) {

  /**
   * Creates a NMEA location data source.
   *
   * @param receiverSpatialReference [com.sytenix.geometry.SpatialReference]
   * @param outputSpatialReference [com.sytenix.geometry.SpatialReference]
   * @param outputDatumTransformation [com.sytenix.geometry.DatumTransformation]
   */
  public constructor(
    receiverSpatialReference: SpatialReference = SpatialReference(4326, 115700),
    outputSpatialReference: SpatialReference? = null,
    outputDatumTransformation: DatumTransformation? = null,
  ) : this(
    CoreNMEALocationDataSource(
      receiverSpatialReference.coreSpatialReference,
      outputSpatialReference?.coreSpatialReference,
      outputDatumTransformation?.coreDatumTransformation
    ),
    true
  ) {
    // Stores the constructor arguments so the getters return these same objects rather than
    // wrapping the core's values. Instances built through Factory skip this body, and they convert
    // lazily on first read.
    _receiverSpatialReference = receiverSpatialReference
    _outputSpatialReference = outputSpatialReference
    _outputDatumTransformation = outputDatumTransformation
  }

  /**
   * The flow of [NmeaLocation]s produced by this data source.
   */
  public override val locationChanged: SharedFlow<NmeaLocation>
    get() = super.locationChanged as SharedFlow<NmeaLocation>

  /**
   * Pushes raw NMEA location data to the NmeaLocationDataSource. Valid NMEA sentences are
   * extracted from within the data, recognized as GPS locations, assembled, and emitted
   * to [locationChanged]. Clients should consider using a buffered I/O stream to read
   * bytes from an external data source (such as Bluetooth) and push them with this method
   * at whatever rate is provided. An attempt will be made to assemble a location
   * immediately after every push operation. Push operations that occur before and after
   * a telegram termination character (CR + LF aka @r@n) may belong to the same
   * location. Assembly will not be attempted unless both bytes are found in the buffer.
   * Push in a timely fashion so that each push operation ends on a telegram termination
   * character.
   *
   * @param data The NMEA data byte array.
   * @see locationChanged
   */
  public fun pushData(data: ByteArray) {
    // The bytes are forwarded unchanged. Splitting or buffering across calls is left to the core.
    coreNmeaLocationDataSource.pushData(data)
  }

  /**
   * This is lateinit because it is non-null but has no value until the constructor body runs or
   * the first read. Reading it directly before either would throw
   * UninitializedPropertyAccessException.
   */
  private lateinit var _receiverSpatialReference: SpatialReference

    /**
     * The received [SpatialReference]. This field allows the [NmeaLocationDataSource] to construct
     * the position of the received locations. The position type is always the same as
     * receiverSpatialReference. If receiverSpatialReference is not geographic, the Z component of
     * the position is system altitude (also known as mean sea level, as opposed to datum altitude)
     * but the M component remains geodetic altitude (thus spatially inconsistent with Z). If
     * outputVerticalCsType is set, Z is offset to the ellipsoid and M remains geodetic altitude.
     * Otherwise, Z and M are the same and the vertical unit is the same as the receivedPosition's
     * unit.
     */
  public val receiverSpatialReference: SpatialReference
    get() {
      // Guards the lateinit read. Factory-built instances reach this with the field unset.
      if (!this::_receiverSpatialReference.isInitialized) {
        // The !! throws NullPointerException if the core spatial reference converts to null.
        _receiverSpatialReference =
          SpatialReference.Factory.convertToPublic(coreNmeaLocationDataSource.receiverSpatialReference)!!
      }
      return _receiverSpatialReference
    }

  /**
   * Null is a legal value here, so a null cache cannot tell "unread" from "none". When the source
   * has no output spatial reference, every read asks the core again.
   */
  private var _outputSpatialReference: SpatialReference? = null

    /**
     * The spatial reference for the output location's [com.sytenix.location.Location.position].
     * If null, the position coordinate system matches the input.
     */
    public val outputSpatialReference: SpatialReference?
      get() = _outputSpatialReference
        ?: SpatialReference.Factory.convertToPublic(coreNmeaLocationDataSource.outputSpatialReference)
          .also { _outputSpatialReference = it }

  /**
   * As with the output spatial reference, a null transformation is never stored, so every read
   * queries the core again.
   */
  private var _outputDatumTransformation: DatumTransformation? = null

    /**
     * The datum transformation applied to the output location's position, if any.
     */
    public val outputDatumTransformation: DatumTransformation?
      get() = _outputDatumTransformation
        ?: DatumTransformation.Factory.convertToPublic(coreNmeaLocationDataSource.outputDatumTransformation)
          .also { _outputDatumTransformation = it }


    /**
   * A [SharedFlow] of [NmeaSatelliteInfo] items.
   */
  public val satellitesChanged: SharedFlow<List<NmeaSatelliteInfo>>
    get() = _satellitesChanged.asSharedFlow()

  /**
   * A shared flow of [NmeaSatelliteInfo] items with an unbounded buffer that drops the oldest
   * items on overflow.
   */
  private val _satellitesChanged: MutableSharedFlow<List<NmeaSatelliteInfo>> =
    MutableSharedFlow(
      replay = 0,
      extraBufferCapacity = Int.MAX_VALUE,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

  // Used to emit satellites changed values to the shared flow
  private val satellitesChangedCallbackListener = CoreSatellitesChangedCallbackListener { satellites ->
    _satellitesChanged.tryEmit(satellites.convertToPublic())
  }

  /**
   * Caches this data source if requested and registers the satellites changed callback.
   */
  init {
    // This block runs as part of the primary constructor, before the secondary constructor body
    // assigns the stored fields. So the cache can hold this object before those fields are set.
    // Only the public constructor passes true.
    if (addToCache) {
      Factory.cache(coreNmeaLocationDataSource, this)
    }
    // The listener property is declared above this block, so it is already initialized here;
    // moving it below would pass null. With replay 0, satellite lists emitted while nothing
    // collects are dropped. The Int.MAX_VALUE buffer with DROP_OLDEST means tryEmit never suspends
    // or fails.
    coreNmeaLocationDataSource.setSatellitesChangedCallback(satellitesChangedCallbackListener)
  }

  /**
   * Stop the NmeaLocationDataSource.
   */
  override suspend fun onStop() {}

  /**
   * Start the NmeaLocationDataSource. This always succeeds.
   **/
  override suspend fun onStart(): Result<Unit> =
    Result.success(Unit)

  /**
   * Creates a [NmeaLocationDataSource] object from a CoreNMEALocationDataSource.
   * Not for public use.
   *
   * @suppress
   */
  public object Factory : WrapperCachingFactory<CoreNMEALocationDataSource, NmeaLocationDataSource>(
    ::NmeaLocationDataSource
  )
}
