package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCDisplaySettings
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Controls display settings that apply to ENC features created in the view.
 */
public class EncDisplaySettings(internal val coreEncDisplaySettings: CoreENCDisplaySettings) {

    /**
     * Wraps a core display settings object in a public EncDisplaySettings through its constructor.
     */
    public object Factory : WrappingFactory<CoreENCDisplaySettings, EncDisplaySettings>(
        creator = ::EncDisplaySettings
    )

    /**
     * Null until marinerSettings is first read, then holds the one wrapper every later read
     * returns.
     */
    private var _marinerSettings: EncMarinerSettings? = null

    /**
     * Controls ways to styles mariner view for ENCs based on the IHO specification.
     */
    public val marinerSettings: EncMarinerSettings
        get() {
            var value = _marinerSettings
            if (value == null) {
                // Wraps on first read only, so callers keep working on the same EncMarinerSettings
                // instance; the !! throws if conversion yields null.
                value = EncMarinerSettings.Factory.convertToPublic(
                    coreEncDisplaySettings.marinerSettings
                )!!
                _marinerSettings = value
            }
            return value
        }

    private var _textGroupVisibilitySettings: EncTextGroupVisibilitySettings? = null

    /**
     * Controls which text groups should be visible when ENC content is rendered.
     */
    public val textGroupVisibilitySettings: EncTextGroupVisibilitySettings
        get() {
            var value = _textGroupVisibilitySettings
            if (value == null) {
                // Same first-read caching as marinerSettings; one wrapper is kept for the life of
                // this object.
                value = EncTextGroupVisibilitySettings.Factory.convertToPublic(
                    coreEncDisplaySettings.textGroupVisibilitySettings
                )!!
                _textGroupVisibilitySettings = value
            }
            return value
        }

    private var _viewingGroupSettings: EncViewingGroupSettings? = null

    /**
     * Controls which viewing groups should be visible when ENC content is rendered.
     */
    public val viewingGroupSettings: EncViewingGroupSettings
        get() {
            var value = _viewingGroupSettings
            if (value == null) {
                // Same first-read caching; the !! throws instead of returning null.
                value = EncViewingGroupSettings.Factory.convertToPublic(
                    coreEncDisplaySettings.viewingGroupSettings
                )!!
                _viewingGroupSettings = value
            }
            return value
        }

}
