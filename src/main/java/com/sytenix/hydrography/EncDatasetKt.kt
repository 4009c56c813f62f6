/*
 * Exposes an EncDataset's wrapped core dataset as a CoreElement through a top-level extension
 * property.
 */
@file:JvmName("EncDatasetKt")

package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreElement

/**
 * The getter runs on every read and caches nothing.
 */
public val EncDataset.coreElementForEncDataset: CoreElement
    get() = CoreElement.fromENCDataset(coreEncDataset)
