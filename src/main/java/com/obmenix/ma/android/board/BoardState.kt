/*
 * Sealed marker for board screen states; every board state is also a State.
 */
package com.obmenix.ma.android.board

sealed interface BoardState:State
