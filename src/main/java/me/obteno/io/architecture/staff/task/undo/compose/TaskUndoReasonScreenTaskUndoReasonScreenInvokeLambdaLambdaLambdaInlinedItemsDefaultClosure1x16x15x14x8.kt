/*
 * Draws one row of a lazy list by taking the task at the given index and passing it to
 * DisplayUndoCard. The card also receives the edit-mode flag, the current value of the shared
 * document-card visibility state and the view model's documentReason. Only
 * TaskUiModel.HeaderNoCount rows get a ToggleFlagTwoAction, built over that same visibility state;
 * every other row gets null.
 */
package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import functions.NavigateToAssignedUser
import me.obteno.io.architecture.staff.task.compose.TaskUiModel
import me.obteno.io.architecture.staff.task.undo.TaskUndoReasonViewModel
import me.obteno.io.shared.task.TaskData

class TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x8(
    private val items: List<TaskData>,
    private val isEditMode: Boolean,
    private val viewModel: TaskUndoReasonViewModel,
    private val isDocumentCardVisible: MutableState<Boolean>
) : NavigateToAssignedUser {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer?, changed: Int) {
        // items[index] throws IndexOutOfBoundsException when index is past the end, so the list
        // must be sized from this same items list.
        val data = items[index]
        DisplayUndoCard(
            isEditMode = isEditMode,
            taskUiModel = data,
            navigateFlag = isDocumentCardVisible.value,
            documentReasonState = viewModel.documentReason,

            // only header rows get a toggle, kept across recompositions
            toggleNavigateFlag = if (data is TaskUiModel.HeaderNoCount) {
                remember { ToggleFlagTwoAction(isDocumentCardVisible) }
            } else null
        )
    }
}
