package com.obmenix.ma.android.profile

import com.obmenix.ma.android.actions.InteractorAction

/**
 * The profile's manage account button; opens the account page in a web view.
 */
object ManageAccountButtonClicked : InteractorAction()
