package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.UIAction

/**
 * Asks the view to close the soft keyboard.
 */
class HideKeyboard : UIAction()
