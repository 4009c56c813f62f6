package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction

/**
 * Empties the category list until the categories of the new location arrive.
 */
object ClearCategories : InteractorAction()
