package com.sytenix.internal.platformextensions

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import androidx.annotation.AnyThread

import com.sytenix.internal.coreextensions.toElementLambda
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreDateTime
import com.sytenix.internal.jni.CoreDictionary
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreImage
import com.sytenix.internal.jni.CoreVector

import java.io.ByteArrayOutputStream
import java.time.Instant

/**
 * Returns a new [CoreImage] by converting a [BitmapDrawable] to a [CoreImage].
 */
internal val BitmapDrawable.coreImage: CoreImage
    @AnyThread get() {
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect. The whole bitmap is re-encoded
        // on every read of this property.
        bitmap.compress(
            Bitmap.CompressFormat.PNG,
            100,
            outputStream
        )
        // A new CoreImage is built from a fresh copy of the encoded bytes each time.
        return CoreImage(outputStream.toByteArray())
    }

/**
 * Returns a new [CoreDateTime] by converting an [Instant] to a [CoreDateTime].
 */
internal val Instant.coreDateTime: CoreDateTime
    /**
     * Precision below a millisecond is dropped, so 1,500,000 ns after the epoch becomes 1 ms.
     * toEpochMilli throws ArithmeticException for instants beyond the Long millisecond range.
     */
    @AnyThread get() = CoreDateTime.fromUnixMilliseconds(toEpochMilli())

/**
 * Create a new [CoreVector] with elements of type [CoreElementType.VARIANT] and populate the
 * vector with converted elements from this [Iterable] using the [CoreElement] converter for that type.
 *
 * @return The [CoreElement] created from converted elements in this [Iterable].
 */
@get:AnyThread
internal val Iterable<Any?>.coreElement: CoreElement
    get() = CoreElement.fromVector(
        createCoreVector(CoreElementType.VARIANT)
    )

/**
 * Create a new [CoreDictionary] with string keys and values of type [CoreElementType.VARIANT] and populate
 * the dictionary with converted elements from this [Map] using the [CoreElement] converters for those types.
 *
 * @return The [CoreElement] created with converted elements in this [Map].
 */
@get:AnyThread
internal val Map<out Any?, Any?>.coreElement: CoreElement
    get() = CoreElement.fromDictionary(
        createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT)
    )

/**
 * Returns a new [CoreElement] by converting a [Boolean] to a [CoreElement].
 */
@get:AnyThread
internal val Boolean.coreElement: CoreElement
    get() = CoreElement.fromBool(this)

/**
 * Returns a new [CoreElement] by converting a [Float] to a [CoreElement].
 */
@get:AnyThread
internal val Float.coreElement: CoreElement
    get() = CoreElement.fromFloat32(this)

/**
 * Returns a new [CoreElement] by converting a [Double] to a [CoreElement].
 */
@get:AnyThread
internal val Double.coreElement: CoreElement
    get() = CoreElement.fromFloat64(this)

/**
 * Returns a new [CoreElement] by converting a [Short] to a [CoreElement].
 */
@get:AnyThread
internal val Short.coreElement: CoreElement
    get() = CoreElement.fromInt16(this)

/**
 * Returns a new [CoreElement] by converting a [Int] to a [CoreElement].
 */
@get:AnyThread
internal val Int.coreElement: CoreElement
    get() = CoreElement.fromInt32(this)

/**
 * Returns a new [CoreElement] by converting a [Long] to a [CoreElement].
 */
@get:AnyThread
internal val Long.coreElement: CoreElement
    get() = CoreElement.fromInt64(this)

/**
 * Create a new [CoreVector] with the specified [coreElementType] of [CoreElement].
 */
@AnyThread
internal fun <E> Iterable<E>.createCoreVector(coreElementType: CoreElementType): CoreVector {
    val coreVector = CoreVector(coreElementType)
    // The converter is chosen once from the vector's element type and applied to every item. An
    // empty Iterable yields an empty vector.
    val toElement = coreElementType.toElementLambda()
    forEach { coreVector.add(toElement(it)) }
    return coreVector
}

/**
 * [createCoreVector] in the plain-call form its callers use.
 */
@JvmName("createCoreVectorOf")
internal fun <E> createCoreVector(values: Iterable<E>, coreElementType: CoreElementType): CoreVector =
    values.createCoreVector(coreElementType)

/**
 * Create a new [CoreArray] of the specified [coreElementType] of [CoreElement].
 */
@AnyThread
internal fun <E> Iterable<E>.createCoreArray(coreElementType: CoreElementType): CoreArray {
    val builder = CoreArray.createBuilder(coreElementType)
    val toElement = coreElementType.toElementLambda()
    // convert each element and add it to the array builder
    forEach {
        // Each element is converted, added, and then disposed right away, so no element handle
        // outlives its add call.
        val element = toElement(it)
        builder.add(element)
        element.dispose()
    }
    val array = builder.moveToArray()
    // The builder is disposed only after moveToArray has produced the array that is returned.
    builder.dispose()
    return array
}

/**
 * [createCoreArray] in the plain-call form its callers use.
 */
@JvmName("createCoreArrayOf")
internal fun <E> createCoreArray(values: Iterable<E>, coreElementType: CoreElementType): CoreArray =
    values.createCoreArray(coreElementType)

/**
 * Create a new [CoreDictionary] of the specified [keyElementType] and [valueElementType] of [CoreElement].
 */
@AnyThread
internal fun <E,V> Map<E,V>.createCoreDictionary(
    keyElementType: CoreElementType,
    valueElementType: CoreElementType,
): CoreDictionary {
    val dictionary = CoreDictionary(keyElementType, valueElementType)
    // Keys and values each get their own converter. For the Map coreElement property, keys go
    // through the STRING converter and values through VARIANT.
    val keyElement = keyElementType.toElementLambda()
    val valueElement = valueElementType.toElementLambda()
    // Map keys are already unique, so each source entry is inserted once. An empty map yields an
    // empty dictionary.
    forEach{ (k,v) ->
        dictionary.insert(keyElement(k), valueElement(v))
    }
    return dictionary
}
