package com.obmenix.ma.android.board

import com.obmenix.ma.android.actions.PresenterAction

/**
 * Shows the board at index of the loaded boards.
 */
data class SelectBoard(val index: Int) : PresenterAction()
