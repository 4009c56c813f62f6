package com.obmenix.ma.android

import com.obmenix.ma.android.actions.UIAction

/**
 * UI action that opens the place search field.
 */
object LaunchPlacePicker : UIAction()
