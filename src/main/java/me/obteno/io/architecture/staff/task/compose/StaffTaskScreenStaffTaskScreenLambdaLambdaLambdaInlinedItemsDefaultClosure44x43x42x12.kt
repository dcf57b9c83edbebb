/*
 * Renders one lazy-list row. It casts the item at the given index to TaskData and passes it to
 * displayCard with the current to-do card flag and the task-count flag. Both State values are read
 * in this composable, so the row recomposes when either changes. A header row also gets a toggle
 * built from taskPositionList and the same to-do visibility state, which it can write.
 */
package me.obteno.io.architecture.staff.task.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.task.compose.card.displayCard
import me.obteno.io.shared.task.TaskData

class StaffTaskScreenStaffTaskScreenLambdaLambdaLambdaInlinedItemsDefaultClosure44x43x42x12(
    private val items: List<Any?>,
    private val isTaskCountVisible: State<Boolean>,
    private val taskPositionList: List<StaffViewModel.TaskPosition>,
    private val onClickItem: (TaskData) -> Unit,
    private val isTodoCardVisible: MutableState<Boolean>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Every entry in items must be a TaskData; any other value makes this cast throw
        // ClassCastException.
        val taskData: TaskData = items[index] as TaskData
        val todoCardVisible = isTodoCardVisible.value
        val visible = isTaskCountVisible.value
        // Only header items get a toggle, remembered per position list
        val headerFilter =
            if (taskData !is TaskUiModel.Header) {
                null
            } else {
                // The toggle is kept across recompositions and is rebuilt only when a different
                // taskPositionList is passed.
                remember(taskPositionList) {
                    TodoFilterToggle(taskPositionList, isTodoCardVisible)
                }
            }
        displayCard(
            taskData,
            todoCardVisible,
            visible,
            headerFilter = headerFilter,
            onClickItem = onClickItem,
        )
    }
}
