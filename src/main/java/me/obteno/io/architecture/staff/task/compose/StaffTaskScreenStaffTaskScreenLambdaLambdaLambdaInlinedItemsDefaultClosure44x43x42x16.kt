/*
 * Draws one lazy-list row for the C2e section. The item at the index is cast to TaskData and
 * handed to displayCard with the current C2e card flag and task-count flag. Reading those State
 * values here ties the row's recomposition to them. Header rows also get a C2eFilterToggle that
 * shares the isC2eCardVisible state object.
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

class StaffTaskScreenStaffTaskScreenLambdaLambdaLambdaInlinedItemsDefaultClosure44x43x42x16(
    private val items: List<Any?>,
    private val isTaskCountVisible: State<Boolean>,
    private val taskPositionList: List<StaffViewModel.TaskPosition>,
    private val onClickItem: (TaskData) -> Unit,
    private val isC2eCardVisible: MutableState<Boolean>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // This cast throws unless every entry in items is a TaskData.
        val taskData: TaskData = items[index] as TaskData
        val c2eCardVisible = isC2eCardVisible.value
        val visible = isTaskCountVisible.value
        // Only header items get a toggle, remembered per position list
        val headerFilter =
            if (taskData !is TaskUiModel.Header) {
                null
            } else {
                // The toggle survives recomposition and is rebuilt only when taskPositionList
                // changes.
                remember(taskPositionList) {
                    C2eFilterToggle(taskPositionList, isC2eCardVisible)
                }
            }
        displayCard(
            taskData,
            c2eCardVisible,
            visible,
            headerFilter = headerFilter,
            onClickItem = onClickItem,
        )
    }
}
