package me.obteno.io.architecture.board.posting

import kotlinx.coroutines.flow.FlowCollector

/**
 * Saving is blocked while the attachments are not ready (the opposite of each emitted value).
 */
class BooleanCollector(private val fragment: BoardPostEditDialogFragment): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        (fragment.viewModel as BoardPostEditViewModel).setSaveBlocked(!value)
    }
}
