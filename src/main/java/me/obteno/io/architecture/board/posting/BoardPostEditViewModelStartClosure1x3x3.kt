package me.obteno.io.architecture.board.posting

import me.obteno.io.architecture.kotlin.Event

/**
 * Loading Flag 를 false 로
 * @property viewModel Loading Flag 를 가진 BoardPostEditViewModel
 */
internal class BoardPostEditViewModelStartClosure1x3x3(
    private val viewModel: BoardPostEditViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Posts false wrapped in Event, so an observer consuming the event handles it once.
        viewModel.mutableFourth.value = Event(false)
    }
}
