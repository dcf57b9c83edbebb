/*
 * Takes no arguments and, on each call, writes a new Event holding NetworkState.FACTORY.running
 * into the view model's mutableFirst.
 */
package me.obteno.io.architecture.board.posting.detail

import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState

/** Marks the load state as running. */
internal class BoardPostDetailViewModelLoadShareLinkClosure1x1x3(
    private val viewModel: BoardPostDetailViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.mutableFirst.value = Event(NetworkState.FACTORY.running)
    }
}
