package me.obteno.io.architecture.board.posting

import kotlinx.coroutines.flow.FlowCollector

/**
 * The notice flag is set to the opposite of each emitted value.
 */
class BooleanCollector(private val fragment: BoardPostEditDialogFragment): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        (fragment.viewModel as BoardPostEditViewModel).setNoticeFlag(!value)
    }
}
