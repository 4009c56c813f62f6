package com.obmenix.ma.android.board

import com.obmenix.ma.android.actions.PresenterAction

/**
 * Returns from the current board to the list of boards.
 */
object BrandingPickerButtonClicked : PresenterAction()
