package com.obmenix.ma.android.data.report

import com.obmenix.ma.android.report.FieldValue

/**
 * Whether any answer, other than those under the excluded keys, is missing or marked wrong.
 */
fun hasInvalidValues(fieldValues: Map<String, FieldValue>, exclude: List<String> = emptyList()): Boolean =
    fieldValues.any { (key, value) -> key !in exclude && value.isInvalid }
