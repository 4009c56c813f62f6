package com.sytenix.mapping.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.sytenix.mapping.symbology.PictureMarkerSymbol
import com.sytenix.mapping.symbology.Symbol

/**
 * Draws the drawable resource [id] (vector or bitmap) into a bitmap and makes a [PictureMarkerSymbol] of it.
 */
internal fun Context.loadDrawableAsSymbol(@DrawableRes id: Int): Symbol =
    PictureMarkerSymbol.createWithImage(BitmapDrawable(resources, ContextCompat.getDrawable(this, id)!!.toBitmap()))
