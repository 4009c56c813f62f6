/*
 * Root type for every value the board view model publishes as state.
 */
package com.obmenix.ma.android.board

sealed interface State
