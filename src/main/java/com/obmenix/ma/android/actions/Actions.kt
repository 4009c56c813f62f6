package com.obmenix.ma.android.actions

/**
 * Does nothing; stands where an effect must emit an action but has none.
 */
class Nop : PresenterAction()

/**
 * A single event that the view ignores.
 */
class NopSingleEvent : UIAction()

/**
 * Starts following the signed-in user's name.
 */
class ObserveUser : InteractorAction()

/**
 * The signed-in user's name; blank when signed out.
 */
data class ProvideUserName(val username: String) : InteractorAction()

data class ProvideHasMemberships(val hasMemberships: Boolean) : InteractorAction()

/**
 * Asks the view to open the sign-in screen.
 */
class PromptLogin : UIAction()

class Logout : InteractorAction()

object ShowAuthPicker : UIAction()

class ShowMembershipPicker : UIAction()

object SelectMembershipAfterLogin : InteractorAction()

object AuthButtonClicked : InteractorAction()

object MapReady : InteractorAction()

object RetryImages : InteractorAction()

/**
 * What an address search is hinted to look for.
 */
enum class AddressHint {
    None
}

/**
 * The kind of place an address names.
 */
enum class AddressType {
    Unknown
}
