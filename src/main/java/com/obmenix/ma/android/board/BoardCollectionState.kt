/*
 * Board state that holds a loaded board collection and the title shown with it.
 */
package com.obmenix.ma.android.board

import com.obmenix.ma.android.board.domain.BoardCollection

data class BoardCollectionState(val boardCollection: BoardCollection, val title:String) :
    BoardState
