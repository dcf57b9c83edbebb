/*
 * Groups task models; empty when totals sum to zero, including no tasks.
 */
package me.obteno.io.architecture.staff.home.compose.card

internal data class TaskModelList(
    val taskModels: List<TaskModel>
) {

    internal val isEmpty
        get() = taskModels.sumOf { it.totalCount } == 0
}
