/*
 * Reacts to each TaskFocus a flow emits. For a Focused value it hides the sticky navigation bar,
 * calls filterToggle(true) on the first matching task position and sets the matching card
 * visibility to true. It then waits 300 ms, animates the list to that task and asks the view model
 * to reset the focus. Every other TaskFocus value is ignored. The class keeps no state of its own
 * and only writes to the state objects passed in.
 */
package me.obteno.io.architecture.staff.task.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.StaffViewModel.TaskFocus
import me.obteno.io.architecture.staff.StaffViewModel.TaskPosition
import me.obteno.io.shared.task.TaskType

class TaskFocusCollector(
    private val taskPositionList: List<TaskPosition>,
    private val lazyListState: LazyListState,
    private val viewModel: StaffViewModel,
    private val stickyNaviBarVisible: MutableState<Boolean>,
    private val todoCardVisible: MutableState<Boolean>,
    private val lgrCardVisible: MutableState<Boolean>,
    private val psidCardVisible: MutableState<Boolean>,
    private val journeyPlanCardVisible: MutableState<Boolean>,
    private val c2eCardVisible: MutableState<Boolean>,
    private val documentCardVisible: MutableState<Boolean>
) : FlowCollector<TaskFocus> {
    override suspend fun emit(task: TaskFocus) {
        onTaskSelected(task)
    }

    private suspend fun onTaskSelected(taskFocus: TaskFocus) {
        if (taskFocus !is TaskFocus.Focused) return

        stickyNaviBarVisible.value = false

        // If no position has the focused type, find returns null and no toggle runs.
        taskPositionList.find { it.type == taskFocus.taskFocusType }?.filterToggle(true)

        // Types not listed leave every card flag unchanged.
        when (taskFocus.taskFocusType) {
            TaskType.TODO -> todoCardVisible.value = true

            TaskType.LGR -> lgrCardVisible.value = true

            TaskType.PSID -> psidCardVisible.value = true

            TaskType.JOURNEY_PLAN -> journeyPlanCardVisible.value = true

            TaskType.C2E -> c2eCardVisible.value = true

            TaskType.DOCUMENT -> documentCardVisible.value = true

            else -> {}
        }

        // The scroll starts only after this pause, so it follows the visibility changes above.
        delay(300)

        val scrollTo = countPrecedingTasks(taskPositionList, taskFocus.taskFocusType)
        // A count of -1 maps to index 0, the list top. Any other count is used as the index
        // itself. The -50 offset leaves the target item 50 pixels below the top.
        lazyListState.animateScrollToItem(
            when (scrollTo) {
                -1 -> 0
                else -> scrollTo
            },
            scrollOffset = -50,
        )

        // animateScrollToItem suspends until the animation ends, so the focus is reset only after
        // the scroll.
        viewModel.resetTaskFocus()
    }
}
