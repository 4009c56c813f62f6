package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupMedia
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines attachment (media) for a [Popup].
 */
public class PopupMedia(internal val corePopupMedia: CorePopupMedia) {

    /**
     * Text description of the media that can be used as a caption.
     */
    public var caption: String
        get() = corePopupMedia.caption
        set(value) {
            corePopupMedia.caption = value
        }

    /**
     * The time interval to refresh the image.
     */
    public var imageRefreshInterval: Long
        get() = corePopupMedia.imageRefreshInterval
        set(value) {
            corePopupMedia.imageRefreshInterval = value
        }

    /**
     * Text title for the media.
     */
    public var title: String
        get() = corePopupMedia.title
        set(value) {
            corePopupMedia.title = value
        }

    /**
     * The type of media.
     */
    public var type: PopupMediaType
        get() = PopupMediaType.Factory.convertToPublic(corePopupMedia.type)
        set(value) {
            corePopupMedia.type = value.corePopupMediaType
        }

    /**
     * Holds the wrapper from the first successful read, so later reads return the same instance.
     */
    private var _value: PopupMediaValue? = null
    /**
     * The media value.
     */
    public var value: PopupMediaValue?
        get() {
            // A null conversion result leaves the cache empty, so every read tries the conversion
            // again.
            if (_value == null) {
                _value = PopupMediaValue.Factory.convertToPublic(corePopupMedia.value)
            }
            return _value
        }
        set(value) {
            // Cache and core are updated together, so the next read returns this exact object.
            // Null clears both.
            _value = value
            corePopupMedia.value = value?.corePopupMediaValue
        }

    public constructor() : this(CorePopupMedia())

    internal object Factory : WrappingFactory<CorePopupMedia, PopupMedia>(::PopupMedia)
}
