/*
 * Connects the About state machine to the UI. States collected in viewModelScope are posted to
 * LiveData, and each action is dispatched in its own coroutine.
 */
package com.obmenix.ma.android.about

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.login.AuthManagerHelper
import javax.inject.Inject
import kotlinx.coroutines.launch

class AboutViewModel @Inject constructor(authManagerHelper: AuthManagerHelper) : ViewModel() {
    private val aboutMachine = AboutMachine(authManagerHelper)

    val aboutState = MutableLiveData<AboutState>()

    init {
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled when the ViewModel is cleared.
            aboutMachine.state.collect {
                aboutState.value = it
            }
        }
    }

    fun dispatch(action: PresenterAction) {
        viewModelScope.launch {
            aboutMachine.dispatch(action)
        }
    }
}
