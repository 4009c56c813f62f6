package com.obmenix.ma.android.anim

import androidx.fragment.app.FragmentTransaction

/**
 * The animations used when screens change.
 */
object Transitions {
    /**
     * Fragments fade into each other.
     */
    fun setFragTransAnim(ft: FragmentTransaction) {
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
