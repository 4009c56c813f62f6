package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCLayer

/**
 * Controls environment settings for ENCs.
 *
 * The `EncEnvironmentSettings` class handles globally shared settings for ENCs in an application.
 * The [displaySettings] property controls the default display settings.
 */
public object EncEnvironmentSettings {

    /**
     * Fetched once, when this object is first initialized; every property here reads and writes
     * this single shared instance.
     */
    private val coreEncEnvironmentSettings = CoreENCLayer.getEnvironmentSettings()

    /**
     * An absolute path to data resources for ENC symbol rendering.
     */
    public var resourcePath: String?
        get() = coreEncEnvironmentSettings.resourcePath
        set(value) {
            // Passed straight to the core setting with no checks here; null is accepted.
            coreEncEnvironmentSettings.resourcePath = value
        }

    /**
     * An absolute path to an alternative location for SENC cached ENC data used when opening
     * ENC data.
     */
    public var sencDataPath: String?
        get() = coreEncEnvironmentSettings.sencDataPath
        set(value) {
            coreEncEnvironmentSettings.sencDataPath = value
        }

    private var _displaySettings: EncDisplaySettings? = null

    /**
     * Controls ways to style ENC content.
     */
    public val displaySettings: EncDisplaySettings
        get() {
            var value = _displaySettings
            if (value == null) {
                // Wrapped on first read and cached, so all callers share one EncDisplaySettings
                // instance for the app.
                value = EncDisplaySettings.Factory.convertToPublic(
                    coreEncEnvironmentSettings.displaySettings
                )!!
                _displaySettings = value
            }
            return value
        }
}
