package com.obmenix.ma.android.util

/**
 * A copy of the list with item at index.
 */
fun <T> List<T>.replaceAt(index: Int, item: T): List<T> =
    toMutableList().apply { set(index, item) }
