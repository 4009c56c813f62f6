package com.sytenix.internal.coreextensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable

import com.sytenix.internal.jni.CoreColor
import com.sytenix.internal.jni.CoreDateTime
import com.sytenix.internal.jni.CoreImage
import com.sytenix.internal.jni.CoreRGBColor

import java.io.ByteArrayInputStream
import java.time.Instant

/**
 * Converts a [CoreDateTime] to an [Instant].
 */
val CoreDateTime.instant: Instant
  get() = Instant.ofEpochMilli(toUnixMilliseconds())

/**
 * Converts a [CoreImage] to a [Bitmap].
 */
val CoreImage.bitmap: Bitmap
  get() {
    val bitmapStream = ByteArrayInputStream(encodedBuffer.byteArray)
    // BitmapFactory.decodeStream returns null for undecodable bytes, which fails the non-null
    // Bitmap return with a NullPointerException.
    return BitmapFactory.decodeStream(bitmapStream).also {
      bitmapStream.close()
    }
  }

/**
 * Converts a [CoreImage] to a [BitmapDrawable].
 */
val CoreImage.bitmapDrawable: BitmapDrawable
  get() = BitmapDrawable(bitmap)

/**
 * Converts a [CoreColor] to an int.
 */
val CoreColor.rgba: Int
  get() {
    // Throws ClassCastException for any CoreColor that is not a CoreRGBColor. Example: 0x11223344
    // becomes 0x11443322, keeping the other two bytes in place.
    val coreColorInt = (this as CoreRGBColor).rgba.toInt()
    // swap the red and blue bytes to support toArgb
    return (coreColorInt and 0xFF00FF.inv()) or
      ((coreColorInt and 0xFF0000) shr 0x10) or
      ((coreColorInt and 0x0000FF) shl 0x10)
  }
