/*
 * Board state with no fields, named for the case where the place is unknown.
 */
package com.obmenix.ma.android.board

data object UnknownPlaceState : BoardState
