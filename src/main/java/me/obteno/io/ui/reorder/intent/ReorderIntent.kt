package me.obteno.io.ui.reorder.intent

import reorderstate.CategoryInfo

/** What the user does on the reorder screen, handed to ReorderViewModel.dispatchIntent. */
sealed interface ReorderIntent {
    /** The row's switch: selected rows move to the end of the selected block and back. */
    data class ToggleItem(val item: CategoryInfo) : ReorderIntent

    /** A drag starts on the row. */
    data class SelectTarget(val item: CategoryInfo) : ReorderIntent

    /** The dragged row reaches the place of [item]. */
    data class MoveItem(val item: CategoryInfo) : ReorderIntent

    data object SaveClicked : ReorderIntent
    data object ResetClicked : ReorderIntent
    data object RestoreInitial : ReorderIntent
    data object CloseClicked : ReorderIntent
    data object ConfirmClose : ReorderIntent
}
