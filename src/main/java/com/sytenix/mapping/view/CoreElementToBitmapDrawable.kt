/*
 * Converts a core element that holds an image into an Android BitmapDrawable, packaged as a
 * singleton function object.
 */
package com.sytenix.mapping.view

import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreElement

/**
 * ([CoreElement]) Image -> BitmapDrawable cast.
 */
internal object CoreElementToBitmapDrawable : (CoreElement) -> BitmapDrawable {
    /**
     * Reads the element's image value, then its bitmapDrawable extension property, with no null
     * handling here.
     */
    override fun invoke(coreElement: CoreElement): BitmapDrawable {
        return coreElement.valueAsImage.bitmapDrawable
    }
}
