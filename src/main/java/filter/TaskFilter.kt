package filter

import me.obteno.io.shared.task.TaskData

/**
 * A filter over the staff task rows. Rows that are not tasks (headers, margins, maps) always pass;
 * tasks pass when [accepts] says so. Filters combine with [and], which keeps a task only when both
 * sides accept it.
 */
abstract class TaskFilter {

    abstract fun accepts(task: TaskData): Boolean

    fun <T> filter(items: List<T>): List<T> = items.filter { it !is TaskData || accepts(it) }

    fun and(other: TaskFilter): TaskFilter {
        val first = this
        return object : TaskFilter() {
            override fun accepts(task: TaskData): Boolean = first.accepts(task) && other.accepts(task)
        }
    }
}

/**
 * Keeps the tasks whose filter value equals the selected TaskFilterType value; -1 selects nothing,
 * so every task passes.
 */
abstract class TaskValueFilter(private var selected: Int) : TaskFilter() {

    fun select(value: Int) {
        selected = value
    }

    protected abstract fun valueOf(task: TaskData): Int

    override fun accepts(task: TaskData): Boolean = selected == -1 || valueOf(task) == selected
}

/** Complete / not complete, from TaskData.completeStatus. */
class StatusFilter(selected: Int) : TaskValueFilter(selected) {
    override fun valueOf(task: TaskData): Int = task.completeStatus
}

/** Due today / after today, from TaskData.period. */
class PeriodFilter(selected: Int) : TaskValueFilter(selected) {
    override fun valueOf(task: TaskData): Int = task.period
}

/** Assigned to the staff member / to the workplace, from TaskData.assignTarget. */
class AssigneeFilter(selected: Int) : TaskValueFilter(selected) {
    override fun valueOf(task: TaskData): Int = task.assignTarget
}
