/*
 * Dagger module that adds BoardsViewModel to a ViewModel map keyed by its class, through the
 * nested binds interface it includes.
 */
package com.obmenix.ma.android.board.dagger

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.obmenix.ma.android.board.BoardsViewModel
import com.obmenix.ma.android.dagger.common.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module(includes = [BoardsFragmentModule.BindsModule::class])
class BoardsFragmentModule(private val fragment: Fragment) {
    @Module
    interface BindsModule {
        /**
         * Binds instead of provides, so Dagger reuses the graph's own binding for BoardsViewModel
         * and puts it in the map.
         */
        @Binds
        @IntoMap
        @ViewModelKey(BoardsViewModel::class)
        fun bindMyViewModel(boardsViewModel: BoardsViewModel): ViewModel
    }
}
