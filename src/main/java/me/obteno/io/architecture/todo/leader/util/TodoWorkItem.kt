package me.obteno.io.architecture.todo.leader.util

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.datetime.DateTimeUtils
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.todo.toDataRepeatType
import me.obteno.io.architecture.data.todo.toDataTargetType
import me.obteno.io.data.G.TODO.REPEAT_TYPE
import me.obteno.io.data.G.TODO.TARGET_TYPE
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.util.FuncSet
import me.obteno.io.cps.R

class TodoWorkItem(
  model: TodoWork,
  val key: String?,
  val showSubtext: Boolean,
) : TodoDisplayHelper(model) {
  private val todoWork: TodoWork = model

  /**
   * This is read once at construction, so later results of FuncSet.useSch() do not change an
   * existing item.
   */
  val scheduleEnabled: Boolean = FuncSet.useSch()

  private var icon: Drawable? = null
  /**
   * These fields are declared before init and initializers run in textual order, so moving them
   * below init would reset what init and bindWorkerInfo write.
   */
  var countText: CharSequence? = null
  var groupText: CharSequence? = null
  var positionText: CharSequence? = null

  init {
    val countLabel: String
    // The == true check sends a null targetType or a null flag to the default icon and label.
    if (todoWork.targetType?.isWorkplaceType == true) {
      icon = ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.ic_target_workplace)
      countLabel = IOApp.getLocalizedContext().getString(R.string.workplace_count_label)
    } else {
      icon = ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.ic_target_default)
      countLabel = IOApp.getLocalizedContext().getString(R.string.count_label)
    }

    // A missing statistics object or total count gives "0". Otherwise a total of 12 becomes the
    // text countLabel followed by "(12)", with "12" passed as the part to style.
    val countStr = todoWork.tdWorkStatisticsDto?.taskTotalCnt?.let {
      AppUtils.formatInt(it.toInt())
    } ?: "0"

    countText = AppUtils.applyTypeface(
      "$countLabel($countStr)",
      countStr,
      IOApp.getLocalizedContext().getString(R.string.typeface_count)
    )

    // This runs last in init, after the count text is set, and it fills groupText and positionText
    // only when writer data exists.
    bindWorkerInfo()
  }

  private fun bindWorkerInfo() {
    // A null or empty writer type, or missing writer info, leaves both group and position text
    // null.
    if (todoWork.workplaceWriterType.isNullOrEmpty()) return

    val info = todoWork.workplaceWriterInfo ?: return

    // Only the first group decides the text. If isAll is "1", the all label is used; otherwise,
    // with three groups and the first named A, the text is "A +2" and "+2" is styled.
    info.groupList?.takeIf { it.isNotEmpty() }?.let { groups ->
      val group = groups[0]
      if (group.isAll == "1") {
        groupText = IOApp.getLocalizedContext().getString(R.string.label_all)
      } else {
        // If the first group has no groupInfo, groupText stays null even when more groups follow.
        group.groupInfo?.let { groupInfo ->
          groupText = if (groups.size > 1) {
            AppUtils.applyTypeface(
              "${groupInfo.groupName} +${groups.size - 1}",
              "+${groups.size - 1}",
              IOApp.getLocalizedContext().getString(R.string.typeface_count)
            )
          } else {
            groupInfo.groupName
          }
        }
      }
    }

    // Positions follow the same first-entry rule as groups, including the +n suffix for the
    // remaining entries.
    info.positionList?.takeIf { it.isNotEmpty() }?.let { positions ->
      val position = positions[0]
      if (position.isAll == "1") {
        positionText = IOApp.getLocalizedContext().getString(R.string.label_all)
      } else {
        position.positionInfo?.let { positionInfo ->
          positionText = if (positions.size > 1) {
            AppUtils.applyTypeface(
              "${positionInfo.positionName} +${positions.size - 1}",
              "+${positions.size - 1}",
              IOApp.getLocalizedContext().getString(R.string.typeface_count)
            )
          } else {
            positionInfo.positionName
          }
        }
      }
    }
  }

  override val todo: TodoWork get() = todoWork

  /** Returns the write type label (multi-write or single-write). */
  fun getWriteTypeLabel(): CharSequence {
    // Any value other than "1", including null, produces the single-write label.
    return if (todoWork.isMultiWrite == "1") {
      val label = IOApp.getLocalizedContext().getString(R.string.multi_write_label)
      val multi = IOApp.getLocalizedContext().getString(R.string.multi_write_value)
      AppUtils.applyTypeface(label, multi, IOApp.getLocalizedContext().getString(R.string.typeface_value))
    } else {
      val label = IOApp.getLocalizedContext().getString(R.string.single_write_label)
      val single = IOApp.getLocalizedContext().getString(R.string.single_write_value)
      AppUtils.applyTypeface(label, single, IOApp.getLocalizedContext().getString(R.string.typeface_value))
    }
  }

  /** Returns the repeat label, or null if no repeat. */
  fun getRepeatLabel(): String? {
    return when {
      // A null repeatType makes this comparison false, so the end-date branches below still apply.
      todoWork.repeatType?.toDataRepeatType() == REPEAT_TYPE.NONE -> null
      todoWork.repeatEndDate != null -> {
        // The end date is converted from the ISO_DATE pattern to the DOT_DATE_WEEKDAY pattern and
        // wrapped in brackets after the end-date label.
        val endDate = DateTimeUtils.convertDateString(
          todoWork.repeatEndDate,
          DateTimeUtils.ISO_DATE,
          DateTimeUtils.DOT_DATE_WEEKDAY
        )
        "[${IOApp.getLocalizedContext().getString(R.string.repeat_end_date_label)} $endDate]"
      }
      else -> "[${IOApp.getLocalizedContext().getString(R.string.repeat_no_end_date_label)}]"
    }
  }

  fun getIcon(): Drawable? = icon

  /** Returns the target type of this work. */
  fun getTargetType(): TARGET_TYPE? = todoWork.targetType?.toDataTargetType()

  /**
   * Whether the workplace writer label should be shown.
   * False for SOME_USER, GROUP_N_POSITION and ALL_USER targets or when subtext is off.
   */
  fun hasWorkerMemo(): Boolean {
    val target = todoWork.targetType?.toDataTargetType()
    // A null target is not in this list, so it does not hide the label.
    val shouldHide = target == TARGET_TYPE.SOME_USER
        || target == TARGET_TYPE.GROUP_N_POSITION
        || target == TARGET_TYPE.ALL_USER

    return if (shouldHide || !showSubtext) {
      false
    } else {
      // getWorkplaceTypeLabel returns a resource string for any non-null writer type, so this is
      // true whenever the writer type is set, unless that resource string is empty.
      !getWorkplaceTypeLabel().isNullOrEmpty()
    }
  }

  fun isWorkplaceGroupAndPosition(): Boolean {
    // A null writer type gives false, and the match is exact and case-sensitive.
    return todoWork.workplaceWriterType?.equals("GROUP_N_POSITION") ?: false
  }

  override fun getRepeatIntervalText(): String? {
    // Only the NONE repeat type is handled here. All other types, including a null repeatType, use
    // the superclass text.
    if (todoWork.repeatType?.toDataRepeatType() == REPEAT_TYPE.NONE) {
      return IOApp.getLocalizedContext().getString(R.string.repeat_none)
    }
    return super.getRepeatIntervalText()
  }

  fun getWorkEndPushLabel(): CharSequence {
    // The on or off branch is chosen by AppUtils.isStringOne, not by a direct comparison with "1".
    return if (AppUtils.isStringOne(todoWork.isWorkEndPushUse)) {
      val label = IOApp.getLocalizedContext().getString(R.string.work_end_push_on_label)
      val on = IOApp.getLocalizedContext().getString(R.string.work_end_push_on_value)
      AppUtils.applyTypeface(label, on, IOApp.getLocalizedContext().getString(R.string.typeface_value))
    } else {
      val label = IOApp.getLocalizedContext().getString(R.string.work_end_push_off_label)
      val off = IOApp.getLocalizedContext().getString(R.string.work_end_push_off_value)
      AppUtils.applyTypeface(label, off, IOApp.getLocalizedContext().getString(R.string.typeface_value))
    }
  }


  // 스케줄 아이템
  fun getScheduleIcon(): Drawable? {
    return if (AppUtils.isStringOne(todoWork.isScheduleUse)) {
      ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.ic_schedule_on)
    } else {
      ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.ic_schedule_off)
    }
  }

  fun getScheduleLabel(): CharSequence {
    return if (AppUtils.isStringOne(todoWork.isScheduleUse)) {
      // This builds a slash-separated list of the allowed kinds, adding a separator only after an
      // earlier entry. With work and etc allowed it gives the work and etc labels joined by "/".
      // With none allowed, an empty string goes into the format.
      var str = ""
      if (AppUtils.isStringOne(todoWork.allowedScheduleInfo?.allowedWork)) str += IOApp.getLocalizedContext().getString(R.string.schedule_allowed_work)
      if (AppUtils.isStringOne(todoWork.allowedScheduleInfo?.allowedTraining)) {
        if (str.isNotEmpty()) str += "/"
        str += IOApp.getLocalizedContext().getString(R.string.schedule_allowed_training)
      }
      if (AppUtils.isStringOne(todoWork.allowedScheduleInfo?.allowedEtc)) {
        if (str.isNotEmpty()) str += "/"
        str += IOApp.getLocalizedContext().getString(R.string.schedule_allowed_etc)
      }
      AppUtils.applyTypeface(
        IOApp.getLocalizedContext().getString(R.string.schedule_on_format, str),
        str,
        IOApp.getLocalizedContext().getString(R.string.typeface_value)
      )
    } else {
      val label = IOApp.getLocalizedContext().getString(R.string.schedule_off_label)
      val off = IOApp.getLocalizedContext().getString(R.string.schedule_off_value)
      AppUtils.applyTypeface(label, off, IOApp.getLocalizedContext().getString(R.string.typeface_value))
    }
  }

  /** Returns the workplace worker display label. */
  fun getWorkplaceTypeLabel(): String? = todoWork.workplaceWriterType?.let { type ->
    if (type == "GROUP_N_POSITION") {
      IOApp.getLocalizedContext().getString(R.string.writer_group_and_position)
    } else {
      IOApp.getLocalizedContext().getString(R.string.writer_default)
    }
  }

  /** Returns the confirm label with count (if confirmers exist). */
  fun getConfirmCountText(): CharSequence? {
    // hasConfirmers has already ensured a non-empty list, so count is not null here. With two
    // confirmers the text is the label followed by "(2)", with "2" styled.
    return if (todoWork.isConfirm == "1" && hasConfirmers()) {
      val count = todoWork.confirmerList?.size
      AppUtils.applyTypeface(
        "${IOApp.getLocalizedContext().getString(R.string.confirmer_count_label)}($count)",
        count.toString(),
        IOApp.getLocalizedContext().getString(R.string.typeface_count)
      )
    } else {
      null
    }
  }

  /** Returns the confirm type label. */
  fun getConfirmLabel(): CharSequence {
    // Unlike getConfirmCountText, this checks only the isConfirm flag and ignores whether any
    // confirmers exist.
    return if (todoWork.isConfirm == "1") {
      val label = IOApp.getLocalizedContext().getString(R.string.confirm_on_label)
      val confirm = IOApp.getLocalizedContext().getString(R.string.confirm_on_value)
      AppUtils.applyTypeface(label, confirm, IOApp.getLocalizedContext().getString(R.string.typeface_value))
    } else {
      val label = IOApp.getLocalizedContext().getString(R.string.confirm_off_label)
      val none = IOApp.getLocalizedContext().getString(R.string.confirm_off_value)
      AppUtils.applyTypeface(label, none, IOApp.getLocalizedContext().getString(R.string.typeface_value))
    }
  }

  /** Returns true if this work has at least one confirmer. */
  fun hasConfirmers(): Boolean = !todoWork.confirmerList.isNullOrEmpty()

}
