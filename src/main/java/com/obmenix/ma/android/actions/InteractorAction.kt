package com.obmenix.ma.android.actions

/**
 * An action that asks the machines for work or brings them its result.
 */
abstract class InteractorAction : PresenterAction()
