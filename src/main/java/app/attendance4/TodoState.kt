package app.attendance4

import app.attendance2.WorkplaceTodo
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import app.result.LoadState
import app.resources2.StringIds
import app.sections.FooterItem
import app.sections.HeaderItem
import app.sections.ListRow
import me.obteno.core.common.enums.TodoTaskUIStatus
import me.obteno.io.shared.todo.ConfirmType
import org.joda.time.DateTime
import me.obteno.io.cps.R

sealed interface TodoState {
    data object Loading : TodoState

    data class Success(
        val count: Int,
        val todos: PersistentList<Todo>,
        val tooltipTitleRes: Int = R.string.todoTooltipTitle,
        val descriptionRes: Int = R.string.todoDescription
    ) : TodoState, HeaderItem, ListRow.TimedRow, FooterItem {
        /** As in ReportCountState: a TimedRow reader takes the tooltip's title and description from these. */
        override val startHour: Int
            get() = tooltipTitleRes
        override val endHour: Int
            get() = descriptionRes

        data class Todo(
            val taskId: String,
            val confirmType: ConfirmType,
            val categoryName: String,
            val state: TodoTaskUIStatus,
            val endDate: DateTime?,
            val workId: String,
            val title: String
        )
    }

    data object Error : TodoState

    fun LoadState<WorkplaceTodo>.map(): TodoState = when (this) {
        LoadState.Loading -> TodoState.Loading
        is LoadState.Error -> TodoState.Error
        is LoadState.Success -> {
            val data = this.data
            // confirmType and state go through valueOf, which throws IllegalArgumentException for
            // a name that matches no constant. A single unknown value therefore fails the whole
            // mapping rather than producing Error.
            TodoState.Success(
                count = data.count,
                todos = data.todos.map { todo ->
                    TodoState.Success.Todo(
                        taskId = todo.taskId,
                        confirmType = ConfirmType.valueOf(todo.confirmType),
                        categoryName = todo.workInfo.categoryInfo.categoryName,
                        state = TodoTaskUIStatus.valueOf(todo.state),
                        endDate = todo.workInfo.endDate,
                        workId = todo.workInfo.workId,
                        title = todo.workInfo.title
                    )
                }.toPersistentList()
            )
        }
    }

    /**
     * Loading and Error both give 0, so callers of this value cannot tell a pending or failed load
     * from an empty one.
     */
    fun LoadState<WorkplaceTodo>.count(): Int = when (this) {
        LoadState.Loading -> 0
        is LoadState.Error -> 0
        is LoadState.Success -> this.data.count
    }
}
