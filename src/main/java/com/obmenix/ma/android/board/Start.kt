package com.obmenix.ma.android.board

/**
 * Initial state, before any place has been observed.
 */
data object Start : BoardState
