package com.sytenix

import com.sytenix.internal.io.SealedClassStringDecoder
import com.sytenix.internal.io.StringEncodable
import com.sytenix.internal.jni.CoreUnitSystem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A system of measurement such as the US Customary or Imperial systems, or the Metric system.
 */
@Serializable(with = UnitSystemSerializer::class)
public sealed class UnitSystem(
  internal val coreUnitSystem: CoreUnitSystem,
  override val encoding: String
) : StringEncodable {

  /**
   * The Imperial system of measurement. Represents US customary units like ounces,
   * inches, feet, miles, and so on.
   */
  public object Imperial : UnitSystem(CoreUnitSystem.IMPERIAL, "english")

  /**
   * The Metric system of measurement. Represents metric units like meters and grams.
   */
  public object Metric : UnitSystem(CoreUnitSystem.METRIC, "metric")

  /**
   * Maps a core value back to the matching singleton object. The when is exhaustive, so a new core
   * constant must be added here.
   */
  internal object Factory {

    /**
     * Convert the internal [CoreUnitSystem] value to the public [UnitSystem] type.
     */
    fun convertToPublic(
      coreUnitSystem: CoreUnitSystem
    ): UnitSystem {
      return when (coreUnitSystem) {
        CoreUnitSystem.IMPERIAL -> Imperial
        CoreUnitSystem.METRIC -> Metric
      }
    }
  }

  /**
   * The decoder map is rebuilt by reflection on every access. Encodings must be unique, since
   * associateBy keeps the last object for a duplicate key. Imperial decodes from "english", not
   * "imperial".
   */
  public companion object : SealedClassStringDecoder<UnitSystem>() {
    // maps the encoding of every object subclass to that object
    override val decoder: Map<String, UnitSystem>
      get() = UnitSystem::class.sealedSubclasses
        .mapNotNull { it.objectInstance }
        .associateBy { it.encoding }
  }
}
