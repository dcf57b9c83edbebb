package app.approval

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.datetime.DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
import app.datetime.DateTimeUtils.ISO_DATE_TIME
import app.datetime.DateTimeUtils.convertDateString
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.ot.APRV_STEP_INFO
import me.obteno.io.data.G.ApprovalMode
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.cps.R.drawable as DrawableIds
import me.obteno.io.cps.R

/**
 * Status card of one approval in the detail dialogs (ProfileCardBinding5 / ProfileBinding9); every
 * property is read from approvalData.APRV_PROGRESS, the step shown (stepInfo) and, for a
 * cancellation, the leader who cancelled and the reason.
 */
data class ApprovalStatus2(
    val approvalData: ApprovalLegacy,
    val mode: ApprovalMode,
    val stepInfo: APRV_STEP_INFO? = null,
    val cancelLeader: UserLegacy? = null,
    val cancelReason: String? = null) {

  /**
   * Decision or cancel time; a waiting request shows the waiting text, except in STAFF mode where
   * displayName carries it.
   */
  val statusLabel: String?
    get() {
      return when (approvalData.APRV_PROGRESS) {
        "WAIT" ->
          if (mode === ApprovalMode.STAFF) {
            null
          } else {
            IOApp.getAppContext().getString(R.string.approval_waiting)
          }
        "FINAL_APRV" -> convertDateString(stepInfo?.REG_DT, ISO_DATE_TIME, DOT_DATE_WEEKDAY_MINUTE)
        "REJECT" -> convertDateString(stepInfo?.REG_DT, ISO_DATE_TIME, DOT_DATE_WEEKDAY_MINUTE)
        "CANCEL" -> convertDateString(approvalData.CANCEL_DT, ISO_DATE_TIME, DOT_DATE_WEEKDAY_MINUTE)
        else -> null
      }
    }

  /**
   * The current approver ("Name" or "Name+N") while waiting, otherwise the decision or who
   * cancelled.
   */
  val displayName: String?
    get() {
      return when (approvalData.APRV_PROGRESS) {
        "WAIT" ->
          if (mode === ApprovalMode.STAFF) {
            IOApp.getAppContext().getString(R.string.approval_waiting)
          } else {
            stepInfo?.let { step ->
              step.APRV_USER_INFO?.let {
                if (step.ADDITIONAL_APRV_USER_CNT == 0) {
                  it.Name
                } else {
                  it.Name + "+" + step.ADDITIONAL_APRV_USER_CNT
                }
              }
            } ?: ""
          }
        "FINAL_APRV" -> IOApp.getAppContext().getString(R.string.approval_approved)
        "REJECT" -> IOApp.getAppContext().getString(R.string.approval_rejected)
        "CANCEL" ->
          // A null cancelLeader means the requester cancelled.
          if (cancelLeader != null) {
            IOApp.getAppContext().getString(R.string.approval_cancelled_by_leader)
          } else if (mode === ApprovalMode.STAFF) {
            IOApp.getAppContext().getString(R.string.approval_cancelled_for_staff)
          } else {
            IOApp.getAppContext().getString(R.string.approval_cancelled_default)
          }
        else -> null
      }
    }

  /**
   * The user whose avatar is shown; a waiting request has none and shows the status icon instead.
   */
  val actingUser: UserLegacy?
    get() {
      return when (approvalData.APRV_PROGRESS) {
        "FINAL_APRV" -> stepInfo?.APRV_USER_INFO
        "REJECT" -> stepInfo?.APRV_USER_INFO
        "CANCEL" -> cancelLeader
        else -> null
      }
    }

  /**
   * Card background color (a theme color value, not a resource id).
   */
  val cardColor: Int
    get() {
      return when (approvalData.APRV_PROGRESS) {
        "WAIT" -> IOApp.themeColor12
        "FINAL_APRV" -> IOApp.themeColor01
        "REJECT" -> IOApp.themeColor32
        "CANCEL" ->
          if (cancelLeader == null) {
            IOApp.themeColor37
          } else {
            IOApp.themeColor38
          }
        else -> IOApp.themeColor09
      }
    }

  /**
   * Only a cancellation by the requester is greyed out.
   */
  val statusColorRes: Int
    @ColorRes
    get() = if (approvalData.APRV_PROGRESS == "CANCEL") {
      if (cancelLeader == null) {
        R.color.cancelled
      } else {
        R.color.primaryText
      }
    } else {
      R.color.primary
    }

  val statusIconRes: Int
    @DrawableRes
    get() {
      return when (approvalData.APRV_PROGRESS) {
        "WAIT" -> DrawableIds.shape_rounded_box_r3_waiting
        else -> DrawableIds.shape_rounded_box_r3_d_8
      }
    }

  /**
   * "Reason : ..." from the reject message of a rejected step, or else the cancel reason; null
   * when there is none.
   */
  val statusDetail: String?
    get() {
      val reason = if (stepInfo?.APRV_PROCESS == "REJECT") {
        stepInfo.REJECT_MSG
      } else {
        cancelReason
      }

      return if (!reason.isNullOrEmpty()) {
        IOApp.getAppContext().getString(R.string.reason_label) + " : " + reason
      } else {
        null
      }
    }
}
