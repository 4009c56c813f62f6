package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction

/**
 * The photo at position is the one shown large.
 */
data class ImageSelected(val position: Int) : InteractorAction()
