package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import me.obteno.io.architecture.staff.task.compose.TaskUiModel
import me.obteno.io.architecture.staff.task.undo.TaskUndoReasonViewModel
import me.obteno.io.shared.task.TaskData

class TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x12(
    private val items: List<Any?>,
    private val isEditMode: Boolean,
    private val viewModel: TaskUndoReasonViewModel,
    private val isTodoCardVisible: MutableState<Boolean>,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(
        item: LazyItemScope,
        index: Int,
    ) {
        // Throws ClassCastException if the element at this index is not TaskData.
        val data = items[index] as TaskData
        DisplayUndoCard(
            isEditMode = isEditMode,
            data = data,
            isCardVisible = isTodoCardVisible.isTodoCardShown(),
            todoReason = viewModel.todoReason,
            onToggle = if (data is TaskUiModel.HeaderNoCount) {
                // Only HeaderNoCount rows get a toggle, which flips the shared visibility;
                // remember keeps one lambda across recompositions, and the lambda reads the state
                // when clicked.
                remember { { isTodoCardVisible.setTodoCardShown(!isTodoCardVisible.isTodoCardShown()) } }
            } else {
                null
            },
        )
    }
}
