package com.sytenix.portal

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreLoadableImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An image, such as the thumbnail of a portal item, that is loaded from its URL.
 */
public class LoadableImage internal constructor(internal val coreLoadableImage: CoreLoadableImage) :
    Loadable by LoadableImplWithCore(coreLoadableImage) {

    internal object Factory : WrappingFactory<CoreLoadableImage, LoadableImage>(::LoadableImage)
}
