/*
 * A FlowRedux state machine that turns place updates into a loaded set of bulletin boards and then
 * into UI launch states. While in any BoardState, ObservePlace collects the place stream and
 * dispatches RefreshBoards for each place, which moves to FetchBoards. Entering FetchBoards loads
 * boards and settles on UnknownPlaceState, ErrorMessage, NoBrandingState or BoardCollectionState.
 * From BoardCollectionState, clicks either pick a Launch state or change the selected board, and
 * each selection is also written to BoardSelectionProvider.
 */
package com.obmenix.ma.android.board

import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.obmenix.ma.android.actions.PresenterAction
import com.obmenix.ma.android.actions.feed.ObservePlace
import com.obmenix.ma.android.board.domain.BoardCollection
import com.obmenix.ma.android.data.board.BoardsRepository
import com.obmenix.ma.android.flow.launchUi
import com.obmenix.ma.android.location.Geo
import com.obmenix.ma.android.location.Place
import com.obmenix.ma.android.providers.BoardSelectionProvider
import com.obmenix.ma.android.providers.OptionsProvider
import com.obmenix.ma.android.providers.PlaceProvider
import com.obmenix.ma.android.util.Either
import kotlinx.coroutines.rx2.asFlow

class BoardsMachine(
	val boardsRepository:   BoardsRepository,
	val placeProvider:      PlaceProvider,
	val boardSelectionProvider: BoardSelectionProvider,
	val optionsProvider:    OptionsProvider
) : FlowReduxStateMachine<State, PresenterAction>(initialState = Start)
{
	init {
		spec {
			// An error is not kept as a resting state: entering ErrorMessage immediately replaces
			// it with UnknownPlaceState.
			inState<ErrorMessage> {
				onEnter { state ->
					state.override { UnknownPlaceState }
				}
			}


			inState<BoardState> {

				// CANCEL_PREVIOUS means a second ObservePlace cancels the earlier collection, so
				// only one place stream is followed at a time.
				onActionEffect<ObservePlace>(
					ExecutionPolicy.CANCEL_PREVIOUS
				) { _, _ ->
					placeProvider.placeFlow.asFlow().collect {
						dispatch(RefreshBoards(it))
					}
				}

				/**
				 * Requesting the branding itself
				 */
				on<RefreshBoards>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
					state.override { FetchBoards(action.place) }
				}
			}


			inState<FetchBoards> {
				onEnter { state ->
					val place = state.snapshot.place

					// An unknown place never reaches the repository.
					if (place.isUnknown()) {
						state.override { UnknownPlaceState }
					} else {
						val either = boardsRepository.loadBoards(place.placeLatLng)

						when (either) {
							is Either.Error -> {
								val errorMessage = either.error
								state.override { ErrorMessage(errorMessage) }
							}
							is Either.Value -> {
								val boards = either.value
								// The collection is built, and the boards stored in the provider
								// as latest, before the empty check, so an empty result still
								// overwrites the latest boards.
								val boardCollection = constructBoardCollection(place, boards)
								val appBarTitleText = getTitle(boardCollection)


								if (boards.isEmpty()) {
									state.override { NoBrandingState }
								} else {
									state.override { BoardCollectionState(boardCollection, appBarTitleText) }
								}
							}
						}
					}
				}
			}


			inState<BoardCollectionState> {
				on<BoardActionClicked>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
					val item = action.item
					// An action string other than the four listed yields the current snapshot, so
					// the override below leaves the state as it was.
					val newState = when (item.action) {
						"url" -> LaunchBrowserAction(action.item.actionUrl, state.snapshot)

						"phone" -> LaunchPhoneAction(action.item.actionUrl, state.snapshot)

						"webview" -> LaunchWebviewAction(action.item.actionUrl, action.item.actionText, state.snapshot)

						"new_request" -> {
							LaunchNewRequestAction(state.snapshot)
						}
						else -> {
							state.snapshot
						}
					}

					state.override { newState }
				}


				on<BrandingPickerButtonClicked>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
					val collection = boardSelection(state.snapshot, -1)
					// The picker button passes index -1 through boardSelection, which records it
					// in the provider and copies the collection with that index.
					state.mutate { copy(boardCollection = collection) }
				}


				on<SelectBoard>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
					boardSelectionProvider.setCurrentBoardSelection(action.index)
					val collection = boardSelection(state.snapshot, action.index)
					state.mutate { copy(boardCollection = collection) }
				}
			}


			inState<LaunchBrowserAction> {
				launchUi()
			}
			inState<LaunchNewRequestAction> {
				launchUi()
			}
			inState<LaunchPhoneAction> {
				launchUi()
			}
			inState<LaunchWebviewAction> {
				launchUi()
			}
		}
	}


	/**
	 * Records idx in the provider, then returns a copy of the collection with that index; the !!
	 * throws if copyWithIndex returns null.
	 */
	private fun boardSelection(state: BoardCollectionState, idx: Int): BoardCollection {
		boardSelectionProvider.setCurrentBoardSelection(idx)
		return state.boardCollection.copyWithIndex(idx)!!
	}


	/**
	 * Reuses the provider's current board index, so a selection made earlier carries over when
	 * boards are reloaded for a new place.
	 */
	private fun constructBoardCollection(place: Place, boards: Array<BulletinBoard>): BoardCollection {
		boardSelectionProvider.setLatestBoards(boards)

		return BoardCollection(boards, boardSelectionProvider.currentBoardIndex, place).apply {
			isPlaceSearchEnabled = optionsProvider.isPlaceSearchEnabled()
		}
	}


	/**
	 * Title falls back in order: the current board's title, then the place name, then the text of
	 * the Geo point built from the place's coordinates.
	 */
	private fun getTitle(boardsCollection: BoardCollection): String {
		return if (boardsCollection.hasCurrentBoard()) {
			boardsCollection.currentBoard.title!!
		} else if (boardsCollection.place.hasName()) {
			boardsCollection.place.name!!
		} else {
			Geo.point(boardsCollection.place.placeLatLng).toString()
		}
	}
}
