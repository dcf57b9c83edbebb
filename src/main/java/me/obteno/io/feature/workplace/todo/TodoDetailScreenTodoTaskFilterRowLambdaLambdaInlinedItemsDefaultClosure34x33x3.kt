package me.obteno.io.feature.workplace.todo

// --- Class to extract Content Type by Index ---
internal class TodoDetailScreenTodoTaskFilterRowLambdaLambdaInlinedItemsDefaultClosure34x33x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Index must be within items; an out-of-range index throws from the list lookup.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
