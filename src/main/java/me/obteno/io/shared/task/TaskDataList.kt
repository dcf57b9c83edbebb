/*
 * Collects task rows of several kinds for display, together with done and total counters for each
 * kind. The combined totals are summed from the six kinds at every read, so they stay correct only
 * as long as the caller keeps each counter updated.
 */
package me.obteno.io.shared.task

class TaskDataList {

    /**
     *
     * LGR, C2E 등 각각의 데이터들을 넣는다.
     */
    val taskDataList: ArrayList<TaskData> = ArrayList()

    val undoTaskDataList: ArrayList<TaskData> = ArrayList()

    val reasonTaskDataList: ArrayList<TaskData> = ArrayList()

    var c2eDoneCount = 0
    var c2eTotalCount = 0
    var lgrDoneCount = 0
    var lgrTotalCount = 0
    var psidDoneCount = 0
    var psidTotalCount = 0
    var todoTotalCount = 0
    var todoDoneCount = 0
    var journeyPlanDoneCount = 0
    var journeyPlanTotalCount = 0
    var documentDoneCount = 0
    var documentTotalCount = 0

    val allTotalCount: Int get() = lgrTotalCount + todoTotalCount + psidTotalCount + journeyPlanTotalCount + c2eTotalCount + documentTotalCount
    val allDoneCount: Int get() = lgrDoneCount + todoDoneCount + psidDoneCount + journeyPlanDoneCount + c2eDoneCount + documentDoneCount

    companion object {
        private const val serialVersionUID = -26774L
    }

    var originTask: Task? = null
}
