package com.obmenix.ma.android.actions.Report

import com.obmenix.ma.android.actions.InteractorAction

/**
 * The text the category list is filtered by.
 */
data class CategoryQuery(val query: String) : InteractorAction()
