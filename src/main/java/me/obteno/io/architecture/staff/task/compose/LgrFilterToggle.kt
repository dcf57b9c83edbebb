/*
 * Implements a no-argument function object that flips the LGR selection in the task list, then
 * inverts the visible flag through the psid-card accessors.
 */
package me.obteno.io.architecture.staff.task.compose

import androidx.compose.runtime.MutableState
import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.task.TaskType

class LgrFilterToggle(
  private val tasks: List<TaskData>,
  private val visible: MutableState<Boolean>,
) : () -> Unit {
  fun toggleLgrFilter() {
    toggleTaskSelectionAt(tasks = tasks, type = TaskType.LGR)
    // Runs after the selection toggle and writes the opposite of the value readPsidCardVisible
    // returns for the same state.
    writePsidCardVisible(visible, visible = !readPsidCardVisible(visible))
  }

  override fun invoke() {
    toggleLgrFilter()
  }
}
