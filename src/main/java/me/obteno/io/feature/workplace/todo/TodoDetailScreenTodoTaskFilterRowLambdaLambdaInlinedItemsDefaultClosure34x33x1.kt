package me.obteno.io.feature.workplace.todo

// --- Object for the default item content type ---
internal object TodoDetailScreenTodoTaskFilterRowLambdaLambdaInlinedItemsDefaultClosure34x33x1 : (Any?) -> Any? {
    /**
     * Every item maps to a null content type, so all items share one type.
     */
    override fun invoke(item: Any?): Any? = null
}
