package app.attendance2

/**
 * One to-do task of a workplace on its to-do page (TodoDetailScreen / TodoCardItem): the task's id
 * (also the list key), its confirm type and state, and the to-do it belongs to (id, category,
 * title, due date). Written from its callers, being declared nowhere; built from the task lists'
 * rows by toTodoTask (app.workplace.mapper2).
 */
data class WorkplaceTodoTaskModel(
    val id: String,
    val type: String,
    val status: String,
    val detail: Detail,
) {
    /** The lazy list's key: the task id, one row a task. */
    val taskItemId: String
        get() = id

    data class Detail(
        val todoId: String,
        val category: Category?,
        val remarks: String,
        val dueDate: String,
    )

    data class Category(
        val id: String,
        val name: String,
    )
}
