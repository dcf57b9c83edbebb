/*
 * Picks which repetition of a task's work to show from a fetched list. It uses the entry matching
 * the task's workId and taskId, or failing that, a read-only repetition built from the task's own
 * work dates. The list is kept on the view model, and hasNextRepetition reflects whether more than
 * one entry exists.
 */
package me.obteno.io.architecture.todo.staff

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.TodoWorkRepetition
import me.obteno.io.architecture.data.todo.usecase.GetTodoWorkRepetition
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.shared.todo.TodoTask

class WorkRepetitionCallback(
    private val model: TodoStaffResultViewModel,
    private val task: TodoTask
) : UseCase.UseCaseCallback<GetTodoWorkRepetition.ResponseValue> {

    override fun onSuccess(response: GetTodoWorkRepetition.ResponseValue) {
        handleWorkRepetitionResponse(response)
    }

    override fun onError(message: String) {
        model.loadState.value = Event(NetworkState.error(message))
    }

    private fun handleWorkRepetitionResponse(value: GetTodoWorkRepetition.ResponseValue?) {
        value?.let {
            if (it.items != null) {
                model.repetitions = ArrayList(value.items!!)
                var fromDefault = true
                if (model.repetitions!!.isNotEmpty()) {
                    model.hasNextRepetition.value = model.repetitions!!.size > 1
                    model.repetitions?.let { repetitions ->
                        for (workRepetition in repetitions) {
                            if (workRepetition.workId == task.tdWorkInfo!!.workId && workRepetition.taskId == task.taskId) {
                                fromDefault = false
                                model.setRepetition(workRepetition)
                            }
                        }
                    }
                }

                // No matching repetition: build one from the task's work
                if (fromDefault) {
                    // This overrides a true value set above; for example, three entries with no
                    // match end with hasNextRepetition false. An empty list also reaches this
                    // point.
                    model.hasNextRepetition.value = false
                    if (task.tdWorkInfo != null) {
                        // When tdWorkInfo is null, no repetition is set and readOnly is left
                        // untouched.
                        model.readOnly = true
                        val defaultRepetition = TodoWorkRepetition()
                        defaultRepetition.startDt = task.tdWorkInfo!!.startDt
                        defaultRepetition.endDt = task.tdWorkInfo!!.endDt
                        defaultRepetition.taskId = task.taskId
                        defaultRepetition.workId = task.tdWorkInfo!!.workId
                        model.setRepetition(defaultRepetition)
                    }
                }
            } else {
                // The loaded state is posted only here, for a null item list; the paths above
                // leave loadState as it was.
                model.loadState.value = Event(NetworkState.loaded())
            }
        }
    }
}
