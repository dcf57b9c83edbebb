package me.obteno.io.architecture.staff.task.compose

import androidx.compose.runtime.MutableState
import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.task.TaskType

class TodoFilterToggle(
  private val tasks: List<TaskData>,
  private val visible: MutableState<Boolean>,
) : () -> Unit {
  fun toggleTodoFilter() {
    toggleTaskSelectionAt(tasks = tasks, type = TaskType.TODO)
    // Runs after the selection toggle and writes the opposite of the value readDocumentCardVisible
    // returns for the same state.
    writeDocumentCardVisible(visible, visible = !readDocumentCardVisible(visible))
  }

  override fun invoke() {
    toggleTodoFilter()
  }
}
