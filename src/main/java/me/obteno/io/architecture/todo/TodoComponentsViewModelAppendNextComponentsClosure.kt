/*
 * Coroutine body that asks getNextComponents for a further batch, given the view model's
 * initialComponents and the last entry of the captured list. It appends the result and then calls
 * updateButtonState(false).
 */
package me.obteno.io.architecture.todo


import kotlinx.coroutines.CoroutineScope

import me.obteno.io.shared.todo.TodoComponent

internal class TodoComponentsViewModelAppendNextComponentsClosure(
    private val components: ArrayList<TodoComponent>,
    private val model: TodoComponentsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // last() throws NoSuchElementException on an empty list, so callers must pass at least one
        // component.
        val __totalRemainingComponentsList: TodoComponent = components.last()

        model.addComponents(
            model.getNextComponents
                .collectNext(
                    model
                        .initialComponents
                    , __totalRemainingComponentsList
                ))
        // Runs only after addComponents has received the collected batch.
        model.updateButtonState(false)
    }
}
