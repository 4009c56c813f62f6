/*
 * Presenter action carrying a view pager index, which is 0 when omitted.
 */
package com.obmenix.ma.android.actions.feed

import com.obmenix.ma.android.actions.PresenterAction

data class IssueFeedTypeButtonClicked(val viewPagerIndex: Int = 0) : PresenterAction()
