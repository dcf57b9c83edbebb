package me.obteno.io.architecture.staff.task.compose

import androidx.compose.runtime.MutableState
import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.task.TaskType

class C2eFilterToggle(
  private val tasks: List<TaskData>,
  private val visible: MutableState<Boolean>,
) : () -> Unit {
  fun toggleC2eFilter() {
    toggleTaskSelectionAt(tasks = tasks, type = TaskType.C2E)
    // Runs after the selection toggle and writes the opposite of the value readTodoCardVisible
    // returns for the same state.
    writeTodoCardVisible(visible, visible = !readTodoCardVisible(visible))
  }

  override fun invoke() {
    toggleC2eFilter()
  }
}
