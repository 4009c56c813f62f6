/*
 * Defines a lens-focused state machine whose state slice holds place suggestions, plus five effect
 * functions that turn incoming presenter actions into new actions. GPS locations from the geocoder
 * repository are written into the place provider and, when the place changed, produce a
 * label-setting action. Search terms fetch suggestions, which the reducer stores through
 * RefreshPlaceSuggestion. A clicked suggestion fetches place details and ends the search with that
 * place. The place provider is shared state: effects read its starting location and label flow and
 * write its current place, and request errors in the search paths become snack bar events.
 */
package com.obmenix.ma.android

import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.SnackBarEvent
import com.obmenix.ma.android.actions.Suggestion
import com.obmenix.ma.android.actions.TransactionSink
import com.obmenix.ma.android.actions.feed.LabelNameChanged
import com.obmenix.ma.android.actions.feed.ObservePlaceLabel
import com.obmenix.ma.android.analytics.EventTracker
import com.obmenix.ma.android.location.GeocoderRepository
import com.obmenix.ma.android.location.Place
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.rxbase.CoreMachine
import com.obmenix.ma.android.rxbase.LensMachine
import com.obmenix.ma.android.util.functional.Lens
import com.obmenix.ma.android.util.machine.LabelMachine

import io.reactivex.Observable

class ObmenixMachine(
    val placeProvider: PlaceProvider,
    val geocoderRepository: GeocoderRepository,
    val eventTracker: EventTracker,
    override val lens: Lens<ObmenixState, ObmenixActivityState>
) : LensMachine<ObmenixState, ObmenixMachine.ObmenixActivityState, PresenterAction>(lens) {

    /**
     * Starts with an empty suggestion list and a pending transaction id of 0; the id is required
     * by TransactionSink.
     */
    data class ObmenixActivityState(
        val suggestions: List<Suggestion> = listOf(), override val pendingTransactionId: Int = 0
    ) : TransactionSink

    /**
     * Only RefreshPlaceSuggestion changes state, and it replaces the whole list rather than
     * appending: a refresh with two suggestions after one with five leaves two. Every other action
     * returns the same state unchanged.
     */
    override fun focusReduce(state: ObmenixActivityState, action: PresenterAction): ObmenixActivityState =
        when (action) {
            is RefreshPlaceSuggestion -> state.copy(suggestions = action.suggestions)
            else -> state
        }

    /**
     * Provide Lens defined machine to [CoreMachine] for integration into the composite structure
     */
    override fun focusEffects(): List<Function2<Observable<PresenterAction>, () -> ObmenixActivityState, Observable<out PresenterAction>>> =
        listOf(
            placeSearchClicked,
            observePlaceLabel,
            startLocationUpdates,
            placeSearchTerm,
            suggestionClicked
        )

    /**
     * Tracks the GPS location and stores it as the current [Place] in [PlaceProvider]. If the place changed,
     * the label is set to the new location.
     */
    val startLocationUpdates: Function2<Observable<PresenterAction>, () -> ObmenixActivityState, Observable<out PresenterAction>> =
        busyWrap(StartLocationUpdates::class.java) { _, _ ->
            geocoderRepository.locationMaybe().flatMapObservable({ gps ->
                eventTracker.trackPlaceViewLocationProvided(EventTracker.ProvidedLocationSource.GPS)
                // The place is built before the null check, so a null gps still reaches storePlace
                // through Place.from(null).
                val place = Place.from(gps?.latLng)
                // storePlace runs first, so the place is stored even when gps is null; SetLabel is
                // emitted only when the place was stored and gps is non-null.
                if (storePlace(newPlace = place) && gps != null) {
                    LabelMachine.Actions.SetLabel(gps).toObservable()
                } else {
                    Observable.empty()
                }
            })
        }

    /**
     * Stores [newPlace] unless it is near the current place; returns true if it was stored.
     */
    private fun storePlace(newPlace: Place) = if (placeProvider.place.isNear(newPlace)) {
        //place is the same, nothing to set
        false
    } else {
        //store the new place
        placeProvider.place = newPlace
        // True only when placeProvider.place was replaced, which is what lets the caller skip
        // relabelling for a nearby fix.
        true
    }

    /**
     * Emits exactly one LaunchPlacePicker per click and reads no state.
     */
    val placeSearchClicked: Function2<Observable<PresenterAction>, () -> ObmenixActivityState, Observable<out PresenterAction>> =
        busyWrap(PlaceSearchClicked::class.java) { _, _ -> LaunchPlacePicker.toObservable() }

    /**
     * Suggestions are searched around placeProvider.startingLocation; any request error becomes a
     * single snack bar event instead of terminating the stream.
     */
    val placeSearchTerm: Function2<Observable<PresenterAction>, () -> ObmenixActivityState, Observable<out PresenterAction>> =
        busyWrap(PlaceSearchTerm::class.java) { action, _ ->
            geocoderRepository.placeSuggestions(action.text, placeProvider.startingLocation).flatMapObservable {
                // A null suggestions list becomes empty, so the reducer clears the shown
                // suggestions rather than keeping the old ones.
                RefreshPlaceSuggestion(it.suggestions ?: emptyList()).toObservable()
            }.onErrorReturn { SnackBarEvent(messageId = R.string.err_disconnected_warning) }
        }

    val suggestionClicked: Function2<Observable<PresenterAction>, () -> ObmenixActivityState, Observable<out PresenterAction>> =
        busyWrap(SuggestionClicked::class.java) { action, _ ->
            geocoderRepository.placeDetails(action.text, action.magicKey).flatMapObservable {
                // Only the first candidate is used; if there are none, first() throws inside
                // flatMapObservable, the stream errors, and onErrorReturn turns that into the
                // snack bar event.
                val place = Place(
                    it.candidates.first().address, it.candidates.first().latLng()
                )
                LabelNameChanged(place.getName(""))
                FinishPlaceSearch(place).toObservable()
            }.onErrorReturn { SnackBarEvent(messageId = R.string.err_disconnected_warning) }
        }

    /**
     * distinctUntilChanged drops consecutive equal labels, so LabelNameChanged is emitted only
     * when the label text differs from the previous one.
     */
    val observePlaceLabel: Function2<Observable<PresenterAction>, () -> ObmenixActivityState, Observable<out PresenterAction>> =
        sideEffectForAction(ObservePlaceLabel::class.java) { _, _ ->
            placeProvider.labelFlow.distinctUntilChanged().map { LabelNameChanged(it) }
        }

}
