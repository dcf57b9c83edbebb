/*
 * Composes one lazy-list row for the Lgr section. The row casts its item to TaskData and passes it
 * to displayCard with the current Lgr card flag and the task-count flag. Because both State values
 * are read here, the row redraws when either flips. A header row also receives an LgrFilterToggle
 * that shares isLgrCardVisible.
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

class StaffTaskScreenStaffTaskScreenLambdaLambdaLambdaInlinedItemsDefaultClosure44x43x42x20(
    private val items: List<Any?>,
    private val isTaskCountVisible: State<Boolean>,
    private val taskPositionList: List<StaffViewModel.TaskPosition>,
    private val onClickItem: (TaskData) -> Unit,
    private val isLgrCardVisible: MutableState<Boolean>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Throws ClassCastException if the entry at index is not a TaskData.
        val taskData: TaskData = items[index] as TaskData
        val lgrCardVisible = isLgrCardVisible.value
        val visible = isTaskCountVisible.value
        // Only header items get a toggle, remembered per position list
        val headerFilter =
            if (taskData !is TaskUiModel.Header) {
                null
            } else {
                // The toggle is created once per taskPositionList and reused on later
                // recompositions.
                remember(taskPositionList) {
                    LgrFilterToggle(taskPositionList, isLgrCardVisible)
                }
            }
        displayCard(
            taskData,
            lgrCardVisible,
            visible,
            headerFilter = headerFilter,
            onClickItem = onClickItem,
        )
    }
}
