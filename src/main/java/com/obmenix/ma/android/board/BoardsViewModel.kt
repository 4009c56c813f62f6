/*
 * Connects a BoardsMachine to the UI: the four injected dependencies build the machine, its state
 * stream is copied into LiveData for observers, and UI actions are passed on to it. Collecting and
 * dispatching both run in viewModelScope, so they stop when the ViewModel is cleared.
 */
package com.obmenix.ma.android.board

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.data.board.BoardsRepository
import com.obmenix.ma.android.providers.BoardSelectionProvider
import com.obmenix.ma.android.providers.OptionsProvider
import com.obmenix.ma.android.providers.PlaceProvider
import javax.inject.Inject
import kotlinx.coroutines.launch

class BoardsViewModel @Inject constructor(
     boardsRepository: BoardsRepository,
    placeProvider: PlaceProvider,
    boardSelectionProvider: BoardSelectionProvider,
    optionsProvider: OptionsProvider
) : ViewModel() {
    private val boardsMachine = BoardsMachine(
        boardsRepository, placeProvider, boardSelectionProvider, optionsProvider
    )

    /**
     * Typed as the root State, so it can publish UiEvent values as well as board states.
     */
    val boardState  = MutableLiveData<com.obmenix.ma.android.board.State>()

    init {
        // viewModelScope runs on the main dispatcher, which setting LiveData.value requires.
        viewModelScope.launch {
            boardsMachine.state.collect { machineState ->
                boardState.value = machineState }
        }
    }


    fun dispatch (action: PresenterAction) {
        // Each action gets its own coroutine, so the caller never waits on the machine.
        viewModelScope.launch {
            boardsMachine.dispatch(action)
        }

    }
}
