package com.obmenix.ma.android.assignment

import com.obmenix.ma.android.actions.PresenterAction

/**
 * An action of the assignment slice; it travels through the detail screen's store like any other.
 */
abstract class Action : PresenterAction()

/**
 * Gives the next state of a slice for one of its actions.
 */
typealias Reducer<S> = (Action, S) -> S
