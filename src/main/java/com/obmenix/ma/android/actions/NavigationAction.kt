package com.obmenix.ma.android.actions

/**
 * Changes where the screen is or whether it is busy.
 */
abstract class NavigationAction : PresenterAction()

/**
 * Dispatched when the effect for action starts; the busy count goes up by one.
 */
data class BusyState(val action: PresenterAction) : NavigationAction()

/**
 * Dispatched when the effect for action ends; the busy count goes down by one, not below zero.
 */
data class ReadyState(val action: PresenterAction) : NavigationAction()

/**
 * Sets the busy count back to zero.
 */
object ForceReady : NavigationAction()
