/*
 * Decides whether the tasks for a given time count as finished. It fetches a fresh Task through
 * GetTasks and reduces its sub-lists to one Boolean. isTaskCompleteOn runs the fetch, and
 * isTaskFinished delegates to checkTask, which runs one checker per list with that list's matching
 * memo and ANDs the results. A null list counts as done. Most checkers also treat an empty list,
 * or one with nothing pending, as done, and otherwise accept a non-empty memo in place of
 * finishing the items.
 */
package me.obteno.domain.usecase.task

import javax.inject.Inject
import app.result.ApiResult
import me.obteno.domain.ext.me.obteno.io.shared.task.DocumentTaskData
import me.obteno.io.shared.journeyplan.JPData
import me.obteno.io.shared.journeyplan.VisitState
import me.obteno.io.shared.task.C2ETaskData
import me.obteno.io.shared.task.LGRTaskData
import me.obteno.io.shared.task.PSIDTaskData
import me.obteno.io.shared.task.Task
import me.obteno.io.shared.todo.TodoTask
import org.joda.time.DateTime

class CheckTaskState @Inject constructor(
    private val getTasks: GetTasks
) {


    suspend fun isTaskCompleteOn(time: DateTime): Boolean {
        // Requests a forced refresh and excludes completed items, so the checkers only see what
        // the repository still returns as open.
        val result = getTasks.invoke(GetTasks.Params(
            time,
            forceRefresh = true,
            includeCompleted = false
        ))
        // Both an error and a successful fetch with a null Task yield true, so a failed lookup
        // reports the day as complete.
        return when (result) {
            is ApiResult.Success -> result.data?.isTaskFinished() ?: true
            is ApiResult.Error -> true
        }
    }

    fun Task.isTaskFinished(): Boolean {
        return this.checkTask()
    }

    /**
     * A plan passes if any one of these holds: its visit state equals the complete value, its
     * deadline has ended, or it carries a non-empty reason.
     */
    private fun JPData.isJourneyPlanDone(): Boolean {
        return when {
            VISIT_STATE == VisitState.STATE_COMPLETE.value -> true
            isEndDeadLine -> true
            !REASON.isNullOrEmpty() -> true
            else -> false
        }
    }

    private fun checkC2eTasks(memo: String?, c2eTaskList: List<C2ETaskData>): Boolean {
        return when {
            c2eTaskList.isEmpty() -> true
            // Only items that end today, are not past their deadline and are not complete count as
            // pending. For example, a list holding only incomplete items that end on another day
            // still returns true.
            c2eTaskList.filter { it.isEndToday && !it.isEndDeadLine() && !it.isCompleteState() }.isEmpty() -> true
            else -> !memo.isNullOrEmpty()
        }
    }

    private fun checkDocumentTasks(memo: String?, data: List<DocumentTaskData>): Boolean {
        return when {
            data.isEmpty() -> true
            data.filter { !it.isComplete }.isEmpty() -> true
            else -> !memo.isNullOrEmpty()
        }
    }

    private fun checkJourneyPlans(jpSchList: List<JPData>): Boolean {
        return when {
            jpSchList.isEmpty() -> true
            // True only when every plan passes isJourneyPlanDone. A single false makes the result
            // false, and no memo can override it.
            jpSchList.asSequence().map { it.isJourneyPlanDone() }.contains(false).not() -> true
            else -> false
        }
    }

    private fun checkLgrTasks(memo: String?, data: List<LGRTaskData>): Boolean {
        return when {
            data.isEmpty() -> true
            // Flattens each entry's nested taskList, treating a null nested list as empty, then
            // checks whether any sub-task is incomplete.
            data.flatMap { it.taskList ?: arrayListOf() }
                .filter { !it.isComplete }.isEmpty() -> true
            else -> !memo.isNullOrEmpty()
        }
    }

    private fun checkPsidTasks(memo: String?, data: List<PSIDTaskData>): Boolean {
        return when {
            data.isEmpty() -> true
            data.flatMap { it.taskList ?: arrayListOf() }
                .filter { !it.isComplete }.isEmpty() -> true
            else -> !memo.isNullOrEmpty()
        }
    }

    /**
     * Any non-empty re-request list needs a memo, whatever the state of its items.
     */
    private fun checkReReqTasks(memo: String?, reReqList: List<TodoTask>) = if (reReqList.isEmpty()) true else memo.isNullOrEmpty().not()

    private fun checkTodoTasks(memo: String?, tdTaskList: List<TodoTask>): Boolean {
        return when {
            tdTaskList.isEmpty() -> true
            tdTaskList.filterIsInstance<TodoTask>()
                .filter { it.isEndToday && !it.isEndDeadLine && !it.isComplete }.isEmpty() -> true
            else -> !memo.isNullOrEmpty()
        }
    }

    private fun Task.checkTask(): Boolean {
        // run executes only for a non-null list, and the labelled receivers pick the memo from the
        // Task while calling the checker on this class.
        val isReReqTaskDone = this.tdTaskReReqList?.run {
            this@CheckTaskState.checkReReqTasks(this@checkTask.tdTaskMemo, this)
        } ?: true
        val isTdTaskDone = this.tdTaskList?.run {
            this@CheckTaskState.checkTodoTasks(this@checkTask.tdTaskMemo, this)
        } ?: true
        val isPsiTaskDone = this.psidTaskList?.run {
            this@CheckTaskState.checkPsidTasks(this@checkTask.psiTaskMemo, this)
        } ?: true
        val isC2eTaskDone = this.c2eTaskList?.run {
            this@CheckTaskState.checkC2eTasks(this@checkTask.c2eTaskMemo, this)
        } ?: true
        val isLgrTaskDone = this.lgrTaskList?.run {
            this@CheckTaskState.checkLgrTasks(this@checkTask.lgrTaskMemo, this)
        } ?: true

        val isDocTaskDone = this.documentTaskList?.run {
            this@CheckTaskState.checkDocumentTasks(this@checkTask.documentTaskMemo, this)
        } ?: true
        val isJourneyPlanDone = this.jpSchList?.run {
            this@CheckTaskState.checkJourneyPlans(this)
        } ?: true

        // All seven flags must be true for the Task to count as finished.
        return isReReqTaskDone
                && isTdTaskDone
                && isPsiTaskDone
                && isC2eTaskDone
                && isLgrTaskDone
                && isDocTaskDone
                && isJourneyPlanDone
    }

}
