/*
 * Connects a ProfileMachine to LiveData for the view layer: at creation it forwards every state
 * the machine emits into profileState, then sends ObserveSession, and later actions reach the
 * machine through dispatch.
 */
package com.obmenix.ma.android.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.login.AuthManagerHelper
import com.obmenix.ma.android.login.UserProfileRepository
import com.obmenix.ma.android.membership.MembershipMachine
import javax.inject.Inject
import kotlinx.coroutines.launch

class ProfileViewModel @Inject constructor(
    authManagerHelper: AuthManagerHelper,
    userProfileRepository: UserProfileRepository
) : ViewModel() {
    private val profileMachine = ProfileMachine(authManagerHelper, userProfileRepository)
    val profileState = MutableLiveData<ProfileState>()

    /**
     * Collection runs in viewModelScope, so it stops when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            profileMachine.state.collect { state ->
                profileState.value = state
            }
        }
        dispatch(MembershipMachine.Actions.ObserveSession)
    }

    /**
     * Each action runs in its own coroutine, so dispatch returns at once and the caller never
     * suspends.
     */
    fun dispatch(action: PresenterAction) {
        viewModelScope.launch {
            profileMachine.dispatch(action)
        }
    }
}
