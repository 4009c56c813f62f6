/*
 * Board state that asks for the boards of the given place to be fetched.
 */
package com.obmenix.ma.android.board

import com.obmenix.ma.android.location.Place

data class FetchBoards(val place:Place) : BoardState
