package me.obteno.io.architecture.staff.task.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.task.TaskType
import app.resources2.ResourceIds
import app.resources2.StringIds

/**
 * Every row variant is a TaskData, so headers, margins and fields share one list with tasks;
 * layout rows carry TaskType.NONE.
 */
sealed class TaskUiModel(override var type: TaskType) : TaskData() {
  data class Header(
    var totalCount: Int = 0,
    var doneCount: Int = 0,
    override var type: TaskType,
  ) : TaskUiModel(type) {
    val titleResId: Int
      get() = when (type) {
        TaskType.JOURNEY_PLAN -> StringIds.journeyPlanTitle
        TaskType.LGR -> StringIds.lgrTitle
        TaskType.C2E -> StringIds.c2eTitle
        TaskType.PSID -> StringIds.psidTitle
        TaskType.TODO -> StringIds.todoTitle
        TaskType.DOCUMENT -> StringIds.documentTitle
        else -> StringIds.todoTitle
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
        TaskType.JOURNEY_PLAN -> ResourceIds.journeyPlanIcon
        TaskType.LGR -> ResourceIds.lgrIcon
        TaskType.C2E -> ResourceIds.c2eIcon
        TaskType.PSID -> ResourceIds.psidIcon
        TaskType.TODO -> ResourceIds.todoIcon
        TaskType.DOCUMENT -> ResourceIds.documentIcon
        else -> ResourceIds.todoIcon
      }

    val titleResId: Int
      get() = when (type) {
        TaskType.JOURNEY_PLAN -> StringIds.journeyPlanTitle
        TaskType.LGR -> StringIds.lgrTitle
        TaskType.C2E -> StringIds.c2eTitle
        TaskType.PSID -> StringIds.psidTitle
        TaskType.TODO -> StringIds.todoTitle
        TaskType.DOCUMENT -> StringIds.documentTitle
        else -> StringIds.todoTitle
      }
  }

  object Footer : TaskUiModel(TaskType.NONE)

  object HorizontalDivider : TaskUiModel(TaskType.NONE)

  data class ReasonField(
    val reason: String? = "",
    override var type: TaskType,
  ) : TaskUiModel(type) {
    /**
     * Set after construction and left out of equals and hashCode, so two fields with the same
     * reason and type compare equal whatever input or id they hold.
     */
    var input: MutableState<*>? = null
    var id: String? = null
  }

  data class CategoryTitleStrong(
    var title: String?,
    override var type: TaskType,
  ) : TaskUiModel(type)
}
