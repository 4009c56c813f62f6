/*
 * Holds a geography entry's id, title and url, each with an empty default.
 */
package com.obmenix.ma.android.objects

data class Geography(val id: Int = 0, val title: String = "", val url: String = "")
