package com.obmenix.ma.android.objects

/**
 * Whether the map follows the device's location (Dynamic) or stays where it was put (Static).
 * The code is what is kept in saved instance state.
 */
enum class TrackingStatus(private val code: Int) {
    Static(0),
    Dynamic(1);

    fun code(): Int = code

    companion object {
        /**
         * An unknown code gives Static.
         */
        fun fromCode(code: Int): TrackingStatus = values().firstOrNull { it.code == code } ?: Static
    }
}
