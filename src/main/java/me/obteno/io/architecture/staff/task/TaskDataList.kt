/*
 * Empties a TaskDataList for reuse. It clears its three lists and sets to zero both the total and
 * the done counter of each of the six task kinds.
 */
package me.obteno.io.architecture.staff.task

import me.obteno.io.shared.task.TaskDataList

fun TaskDataList.reset() {
    taskDataList.clear()
    undoTaskDataList.clear()
    reasonTaskDataList.clear()

    lgrTotalCount = 0
    todoTotalCount = 0
    psidTotalCount = 0
    journeyPlanTotalCount = 0
    c2eTotalCount = 0
    documentTotalCount = 0

    lgrDoneCount = 0
    todoDoneCount = 0
    psidDoneCount = 0
    journeyPlanDoneCount = 0
    c2eDoneCount = 0
    documentDoneCount = 0
}
