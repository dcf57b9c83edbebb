/*
 * Describes one step in a request's progress list by combining the step's own APRV_PROCESS outcome
 * with the request-wide current step and progress code. A step marked APRV or REJECT shows its
 * decision. An undecided step is compared with CURRENT_APRV_STEP to tell the active step from the
 * others.
 */
package app.approval

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.datetime.DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
import app.datetime.DateTimeUtils.ISO_DATE_TIME
import app.datetime.DateTimeUtils.convertDateString
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.ot.APRV_STEP_INFO
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.cps.R.color as ColorIds
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import me.obteno.io.cps.R

data class ApprovalStatusProgressItem(
    val APRV_STEP_INFO: APRV_STEP_INFO,
    private val CURRENT_APRV_STEP: Int,
    private val APRV_PROGRESS: String) {

  val statusText: String?
    get() {
      return when {
        APRV_STEP_INFO.APRV_PROCESS == "APRV" -> convertDateString(APRV_STEP_INFO.REG_DT, ISO_DATE_TIME, DOT_DATE_WEEKDAY_MINUTE)
        APRV_STEP_INFO.APRV_PROCESS == "REJECT" -> convertDateString(APRV_STEP_INFO.REG_DT, ISO_DATE_TIME, DOT_DATE_WEEKDAY_MINUTE)
        // An undecided step reads as waiting, unless the whole request was rejected; then it has
        // no status text.
        APRV_PROGRESS != "REJECT" -> IOApp.getAppContext().getString(R.string.approval_waiting)
        else -> null
      }
    }

  val approverText: String
    get() {
      return when {
        APRV_STEP_INFO.APRV_PROCESS == "APRV" -> IOApp.getAppContext().getString(R.string.approval_approved)
        APRV_STEP_INFO.APRV_PROCESS == "REJECT" -> IOApp.getAppContext().getString(R.string.approval_rejected)
        else -> {
          // An undecided step names its approver, adding +count for extra approvers, or gives an
          // empty string when there is no user.
          APRV_STEP_INFO.APRV_USER_INFO?.let {
            if (APRV_STEP_INFO.ADDITIONAL_APRV_USER_CNT == 0) {
              it.Name
            } else {
              it.Name + "+" + APRV_STEP_INFO.ADDITIONAL_APRV_USER_CNT
            }
          } ?: ""
        }
      }
    }

  val activeUser: UserLegacy?
    get() = if (APRV_STEP_INFO.APRV_PROCESS != null) {
      APRV_STEP_INFO.APRV_USER_INFO
    } else {
      null
    }


  val statusIcon: Int
    get() {
      return when {
        APRV_STEP_INFO.APRV_PROCESS == "APRV" -> IOApp.themeColor01
        APRV_STEP_INFO.APRV_PROCESS == "REJECT" -> IOApp.themeColor32
        // An undecided step whose APRV_STEP equals CURRENT_APRV_STEP is the active one. Other
        // undecided steps fall to the last colour.
        CURRENT_APRV_STEP == APRV_STEP_INFO.APRV_STEP -> IOApp.themeColor12
        else -> IOApp.themeColor14
      }
    }

  val statusColorRes: Int
    @ColorRes
    get() = if (CURRENT_APRV_STEP >= APRV_STEP_INFO.APRV_STEP) {
      ColorIds.primary
    } else {
      ColorIds.cancelled
    }
  val statusBackground: Int
    @DrawableRes
    get() = if (CURRENT_APRV_STEP == APRV_STEP_INFO.APRV_STEP) {
      DrawableIds.shape_rounded_box_r3_d_9
    } else {
      DrawableIds.shape_rounded_box_r3_d_5
    }
}
