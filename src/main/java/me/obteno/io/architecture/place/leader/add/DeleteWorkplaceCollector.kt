/*
 * Turns each LoadState from the delete flow into view model updates. The detail loading flag is on
 * while loading and off on error or success. Errors go to applyDeleteError, and success posts
 * EmptyEvent to the UI events.
 */
package me.obteno.io.architecture.place.leader.add

import app.result.LoadState
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.architecture.kotlin.Event

class DeleteWorkplaceCollector(private val model: PlaceLeaderAddViewModel) :
    FlowCollector<LoadState<*>> {

    override suspend fun emit(value: LoadState<*>) {
        when (value) {
            is LoadState.Error -> {
                model.getWorkplaceDetailLoadingLive().value = Event(false)
                model.applyDeleteError(value)
            }
            LoadState.Loading -> {
                model.getWorkplaceDetailLoadingLive().value = Event(true)
            }
            is LoadState.Success -> {
                model.getWorkplaceDetailLoadingLive().value = Event(false)
                model.getUiEventsOf().value = PlaceLeaderAddViewModel.PlaceLeaderAddEvent.EmptyEvent
            }
        }
    }
}
