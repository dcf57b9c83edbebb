/*
 * Handles a click on one filter. It first logs a Filter action, choosing the sub-action from the
 * state's filter type. It then forwards the state to the optional callback.
 */
package me.obteno.io.architecture.staff.task.compose.card

import me.obteno.domain.ext.me.obteno.io.shared.filter.TaskFilterType
import me.obteno.io.architecture.staff.task.TaskFilterState
import util.Analysis.StaffTask.Action
import util.Analysis.StaffTask.SubAction
import util.Analysis.StaffTaskTracker

class FilterClickHandler(
    val state: TaskFilterState,
    val onClickFilter: ((TaskFilterState) -> Unit)?,
) : () -> Unit {

    override operator fun invoke() {
        // tracking
        StaffTaskTracker.log(
            action = Action.Filter,
            subAction = when (state.filterType) {
                TaskFilterType.COMPLETE_STATUS -> SubAction.Complete
                TaskFilterType.PERIOD -> SubAction.Period
                TaskFilterType.ASSIGN_TARGET -> SubAction.Target
                else -> SubAction.Complete
            }
        )
        // end of tracking
        onClickFilter?.invoke(state)
    }

}
