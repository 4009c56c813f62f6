package com.obmenix.ma.android.issues.filter

/**
 * A tap on a row of a filter list; id is the row's value, kept as a string.
 */
interface FilterRowClicked {
    val id: String
}
