package com.sytenix

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLicenseInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * A license information object.
 */
public class LicenseInfo(internal val coreLicenseInfo: CoreLicenseInfo) : JsonSerializable {

    // Used to implement `JsonSerializable`
    private val jsonSerializableDelegate = JsonSerializableImpl(coreLicenseInfo)

    /**
     * The license information represented in JSON string
     */
    public constructor(portalInfoJson: String) : this(CoreLicenseInfo(portalInfoJson))

    /**
     * Caches the converted map so later reads of unknownJson return the same object without
     * converting the core dictionary again.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * The holder for unknown entries in the license info.
     */
    internal val unknownJson: Map<String, Any>
        get() {
            // The first read converts and stores the result, and later reads return the stored
            // map.
            return _unknownJson ?: coreLicenseInfo.unknownJSON.convertToPublic<String, Any>().also {
                _unknownJson = it
            }
        }

    /**
     * Cache for unsupportedJson, filled on first read like _unknownJson.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * The holder for unsupported entries in the license info.
     */
    internal val unsupportedJson: Map<String, Any>
        get() {
            return _unsupportedJson ?: coreLicenseInfo.unsupportedJSON.convertToPublic<String, Any>().also {
                _unsupportedJson = it
            }
        }

    public override fun toJson(): String = jsonSerializableDelegate.toJson()

    public companion object {
        /**
         * Creates a [LicenseInfo] from a JSON string, or returns null if it can't be created.
         */
        public fun fromJsonOrNull(json: String): LicenseInfo? = try {
            Factory.convertToPublic(
                CoreLicenseInfo.fromJSON(
                    json
                )
            )
        } catch (e: Throwable) {
            // Any Throwable from parsing or wrapping becomes null, so callers never see the
            // exception.
            null
        }
    }

    /**
     * Wraps a core object in a new LicenseInfo.
     */
    internal object Factory : WrappingFactory<CoreLicenseInfo, LicenseInfo>(
        creator = { core ->
            LicenseInfo(core)
        }
    )

}
