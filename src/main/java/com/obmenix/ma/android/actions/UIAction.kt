package com.obmenix.ma.android.actions

/**
 * An action the view carries out once (navigate, show a message...); the store keeps the last one
 * as the single event.
 */
abstract class UIAction : PresenterAction()
