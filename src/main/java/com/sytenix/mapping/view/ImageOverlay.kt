package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreImageOverlay
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An overlay of images shown in a [SceneView].
 */
public class ImageOverlay internal constructor(internal val coreImageOverlay: CoreImageOverlay) {

    internal object Factory : WrappingFactory<CoreImageOverlay, ImageOverlay>(::ImageOverlay)
}
