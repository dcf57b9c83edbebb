/*
 * Models the rows of a task list as subtypes of TaskData, each tagged with a TaskType. Spacing and
 * decoration rows (Margin, Footer, HorizontalDivider) use TaskType.NONE. Header and HeaderNoCount
 * turn their type into resource ids.
 */
package me.obteno.io.architecture.staff.task.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.task.TaskType
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * Subclasses with a type parameter override type with their own var and also hand it to this
 * constructor.
 */
sealed class TaskUiModel(override var type: TaskType) : TaskData() {
  data class Header(
    var totalCount: Int = 0,
    var doneCount: Int = 0,
    override var type: TaskType,
  ) : TaskUiModel(type) {
    val titleResId: Int
      get() = when (type) {
        TaskType.JOURNEY_PLAN -> R.string.journeyPlanTitle
        TaskType.LGR -> R.string.lgrTitle
        TaskType.C2E -> R.string.c2eTitle
        TaskType.PSID -> R.string.psidTitle
        TaskType.TODO -> R.string.todoTitle
        TaskType.DOCUMENT -> R.string.documentTitle
        else -> R.string.todoTitle
      }
  }

  data class Margin(
    var dp: Dp,
  ) : TaskUiModel(TaskType.NONE)

  data class HeaderNoCount(
    override var type: TaskType,
  ) : TaskUiModel(type) {
    val iconResId: Int
      get() = when (type) {
        TaskType.JOURNEY_PLAN -> R.drawable.journeyPlanIcon
        TaskType.LGR -> R.drawable.lgrIcon
        TaskType.C2E -> R.drawable.c2eIcon
        TaskType.PSID -> R.drawable.psidIcon
        TaskType.TODO -> R.drawable.todoIcon
        TaskType.DOCUMENT -> R.drawable.documentIcon
        else -> R.drawable.todoIcon
      }

    val titleResId: Int
      get() = when (type) {
        TaskType.JOURNEY_PLAN -> R.string.journeyPlanTitle
        TaskType.LGR -> R.string.lgrTitle
        TaskType.C2E -> R.string.c2eTitle
        TaskType.PSID -> R.string.psidTitle
        TaskType.TODO -> R.string.todoTitle
        TaskType.DOCUMENT -> R.string.documentTitle
        else -> R.string.todoTitle
      }
  }

  /**
   * As a singleton, every Footer row is the same instance.
   */
  object Footer : TaskUiModel(TaskType.NONE)

  object HorizontalDivider : TaskUiModel(TaskType.NONE)

  data class ReasonField(
    val reason: String? = "",
    override var type: TaskType,
  ) : TaskUiModel(type) {
    /**
     * Declared in the body, so input and id are left out of equals, hashCode, copy and toString.
     */
    var input: MutableState<*>? = null
    var id: String? = null
  }

  data class CategoryTitleStrong(
    var title: String?,
    override var type: TaskType,
  ) : TaskUiModel(type)
}
