package com.sytenix.data

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDomain
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * The domain defines valid values for attributes of features in a geodatabase. The domain can
 * be coded values domain or a range domain. A coded values domain is a collection codes and their
 * corresponding name whereas a range domain is defined by minimum and maximum ranges.
 *
 * @see [CodedValueDomain]
 * @see [RangeDomain]
 * @see [InheritedDomain]
 */
public sealed class Domain(
  internal val coreDomain: CoreDomain
) : JsonSerializable {

  /**
   * toJson forwards to this delegate, which is built over the same core domain.
   */
  private val delegate = JsonSerializableImpl(coreDomain)

  /** The field type of this domain. */
  public val fieldType: FieldType
    get() = FieldType.Factory.convertToPublic(coreDomain.fieldType)

  /** The name of the domain. */
  public val name: String
    get() = coreDomain.name

  /**
   * The object type of the domain such as a coded values domain or a range domain.
   */
  internal val objectType: DomainType
    get() = DomainType.Factory.convertToPublic(coreDomain.objectType)

  /**
   * For implementations that specify a typeProperty, the value will not match any valid type.
   * It will be retained here for future access. For all other implementations the unknownJSON
   * is cached and will be set on toJson calls.
   */
  private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null
  /**
   * Converted on first read and cached; later reads return the same map without asking the core
   * object again.
   */
  internal val unknownJson: Map<String, Any?>
    get() = _unknownJson ?: coreDomain.unknownJSON.convertToPublic<String, Any?>().also { _unknownJson = it }

  /**
   * For implementations that specify a types' key, but will not match any valid type.
   * It will be retained here for future access. For all other implementations the unsupportedJSON
   * is cached and will be set on toJson calls.
   */
  private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null
  internal val unsupportedJson: Map<String, Any?>
    get() = _unsupportedJson ?: coreDomain.unsupportedJSON.convertToPublic<String, Any?>().also {
      _unsupportedJson = it
    }

  override fun equals(other: Any?): Boolean {
    if (other == null || other !is Domain) return false

    // Two wrappers are equal when their core domains compare equal, even if they are distinct
    // wrapper instances.
    return coreDomain == other.coreDomain
  }

  override fun hashCode(): Int {
    // The hash comes from the core object so that it agrees with equals. The core hash is narrowed
    // with toInt().
    return coreDomain.hash().toInt()
  }

  override fun toJson(): String {
    return delegate.toJson()
  }

  public companion object {
    /**
     * Creates and returns a [Domain] type from a JSON string. The type of domain returned will be based on the
     * contents of the JSON string.
     *
     * Returns null if the JSON string is unable to be parsed into a Domain.
     *
     * @param json A JSON string defining a Domain.
     */
    public fun fromJsonOrNull(json: String): Domain? {
      // Any exception from parsing or conversion becomes null. The factory also yields null for an
      // unknown domain type, so callers cannot tell a parse failure from an unknown type.
      return runCatching { Factory.convertToPublic(CoreDomain.fromJSON(json)) }.getOrNull()
    }
  }

  /** The factory object to extract a [Domain] object from an existing core [CoreDomain]. */
  internal object Factory : DomainFactory()
}
