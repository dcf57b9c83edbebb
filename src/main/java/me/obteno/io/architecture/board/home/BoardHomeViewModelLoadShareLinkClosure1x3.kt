/*
 * A suspend lambda that, when invoked, posts a one-shot Event(false) to the view model's
 * mutableFourth holder.
 */
package me.obteno.io.architecture.board.home

import me.obteno.io.architecture.kotlin.Event

// Hides the user auth progress indicator.
internal class BoardHomeViewModelLoadShareLinkClosure1x3(
    private val viewModel: BoardHomeViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.mutableFourth.value = Event(false)
    }
}
