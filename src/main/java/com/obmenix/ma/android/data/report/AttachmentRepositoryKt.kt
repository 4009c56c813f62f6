/*
 * Extension helpers for attachment lists: finding a located attachment, comparing by filename, and
 * checking upload and validity flags.
 */
@file:JvmName("AttachmentRepositoryKt")

package com.obmenix.ma.android.data.report

import com.obmenix.ma.android.objects.Attachment

fun List<Attachment>.findWithLocation(): Attachment? {
    forEach {
        if(it.locationExtracted && it.location != null){
            return it
        }
    }

    return null
}

/**
 * Filenames are compared in order, so lists [a, b] and [b, a] count as not equal.
 */
fun List<Attachment>.isNotEqual(otherList: List<Attachment>): Boolean {

    val list1 = this.map { it.filename }
    val list2 = otherList.map { it.filename }

    return list1 != list2
}

fun List<Attachment>.isUploading() = any { it.isUploading }
fun List<Attachment>.isNotUploading() = none { it.isUploading }
fun List<Attachment>.isValid() = all { it.isValid }
/**
 * Drops empty attachments, then maps the rest through withoutError.
 */
fun List<Attachment>.getWithoutErrors() = filter { it.isEmpty.not() }.map { it.withoutError() }
