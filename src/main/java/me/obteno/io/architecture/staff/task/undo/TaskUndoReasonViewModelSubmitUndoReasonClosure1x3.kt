/*
 * A suspend lambda that, on invoke, sets the view model's mutableFourth to Event(false).
 */
package me.obteno.io.architecture.staff.task.undo

import me.obteno.io.architecture.kotlin.Event

internal class TaskUndoReasonViewModelSubmitUndoReasonClosure1x3(
    private val viewModel: TaskUndoReasonViewModel,
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.mutableFourth.value = Event(false)
    }
}
