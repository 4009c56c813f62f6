/*
 * Presenter action that carries the bulletin board item the user clicked.
 */
package com.obmenix.ma.android.board

import com.obmenix.ma.android.actions.PresenterAction

data class BoardActionClicked(
    val item: BulletinBoard.Item
) :PresenterAction()
