@file:JvmName("BookmarkKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the `CoreElement` that represents a `Bookmark`.
 */
internal val Bookmark.coreElementForBookmark: CoreElement
    get() = CoreElement.fromBookmark(coreBookmark)
