package app.attendance2

import org.joda.time.DateTime

data class WorkplaceTodo(
    val count: Int,
    val todos: List<Todo>
) {
    data class Todo(
        val taskId: String,
        val workInfo: WorkInfo,
        val state: String,
        val confirmType: String
    )

    /**
     * endDate is nullable, so a work item may have no end date.
     */
    data class WorkInfo(
        val categoryInfo: CategoryInfo,
        val workId: String,
        val title: String,
        val endDate: DateTime?
    )

    data class CategoryInfo(
        val categoryId: String,
        val categoryName: String
    )
}
