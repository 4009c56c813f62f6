/*
 * Dagger subcomponent, scoped per activity, that injects a BoardsFragment using bindings from
 * BoardsFragmentModule.
 */
package com.obmenix.ma.android.board.dagger

import com.obmenix.ma.android.board.BoardsFragment
import com.obmenix.ma.android.dagger.common.scopes.PerActivity
import dagger.Subcomponent

@PerActivity
@Subcomponent(modules = [BoardsFragmentModule::class])
interface BoardsFragmentComponent {
    fun inject(boardsFragment: BoardsFragment)
}
