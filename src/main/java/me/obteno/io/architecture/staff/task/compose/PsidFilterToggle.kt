/*
 * Implements a no-argument function object that flips the PSID selection in the task list, then
 * inverts the visible flag through the sticky-navi-bar accessors.
 */
package me.obteno.io.architecture.staff.task.compose

import androidx.compose.runtime.MutableState
import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.task.TaskType

class PsidFilterToggle(
  private val tasks: List<TaskData>,
  private val visible: MutableState<Boolean>,
) : () -> Unit {
  fun togglePsidFilter() {
    toggleTaskSelectionAt(tasks = tasks, type = TaskType.PSID)
    // Runs after the selection toggle and writes the opposite of the value
    // readStickyNaviBarVisible returns for the same state.
    writeStickyNaviBarVisible(visible, visible = !readStickyNaviBarVisible(visible))
  }

  override fun invoke() {
    togglePsidFilter()
  }
}
