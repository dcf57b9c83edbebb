/*
 * Maps a lazy-list index to a content type by applying contentType to the filter state at that
 * index.
 */
package me.obteno.io.architecture.staff.task.compose.card

import me.obteno.io.architecture.staff.task.TaskFilterState

class FilterCardTaskFilterCardLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure13x9x8x7x3(
    val contentType: (TaskFilterState) -> Any?,
    val items: List<TaskFilterState>,
) : Function1<Int, Any?> {

    override operator fun invoke(index: Int): Any? {
        // An index outside items throws.
        return contentType(items[index])
    }
}
