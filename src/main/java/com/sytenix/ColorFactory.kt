package com.sytenix

import com.sytenix.internal.jni.CoreColor
import com.sytenix.internal.jni.CoreColorType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Provides an abstraction for the creation of a [Color] instance which is dependent on
 * the [CoreColorType].
 */
public open class ColorFactory : ArcGISFactory<CoreColor, Color>() {

    /**
     * A null core object, or any color type other than RGBCOLOR, yields null.
     */
    override fun convertToPublic(coreObject: CoreColor?): Color? =
        coreObject?.objectType?.let {
            when (it) {
                CoreColorType.RGBCOLOR -> {
                    Color(coreObject)
                }
                else -> null
            }
        }
}
