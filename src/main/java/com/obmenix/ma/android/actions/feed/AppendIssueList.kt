/*
 * Presenter action holding an issue list, a new page number and a nullable last page; they default
 * to empty, 0 and null.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.objects.Issue

data class AppendIssueList(val list: List<Issue> = emptyList(), val newPageNumber: Int = 0, val lastpage: Int? = null) : PresenterAction()
