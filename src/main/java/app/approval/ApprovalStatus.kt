/*
 * Derives the display values for one approval request's header from its APRV_PROGRESS code, the
 * viewer's ApprovalMode and optional step and cancellation details. Each property is a computed
 * getter, so every read works from the current fields and looks up text through the application
 * context. The progress codes WAIT, FINAL_APRV, REJECT and CANCEL drive each getter, and any other
 * code falls to a null or default result. Dates arrive as ISO date-time strings and are
 * reformatted for display.
 */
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
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * APRV_STEP_INFO supplies the decision date, the approver and the reject message. Whether
 * CANCEL_LEADER_INFO is null decides between a leader cancellation and a default one in several
 * getters.
 */
data class ApprovalStatus(
    val approvalData: ApprovalLegacy,
    val mode: ApprovalMode,
    val APRV_STEP_INFO: APRV_STEP_INFO? = null,
    val CANCEL_LEADER_INFO: UserLegacy? = null,
    val CANCEL_REASON: String? = null) {

  /**
   * Gives a date for decided or cancelled requests. A WAIT request gets a waiting label only for
   * viewers who are not STAFF. Final approval and rejection both read the step's REG_DT, while
   * cancellation reads CANCEL_DT from the request itself.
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
        "FINAL_APRV" -> convertDateString(APRV_STEP_INFO?.REG_DT, ISO_DATE_TIME, DOT_DATE_WEEKDAY_MINUTE)
        "REJECT" -> convertDateString(APRV_STEP_INFO?.REG_DT, ISO_DATE_TIME, DOT_DATE_WEEKDAY_MINUTE)
        "CANCEL" -> convertDateString(approvalData.CANCEL_DT, ISO_DATE_TIME, DOT_DATE_WEEKDAY_MINUTE)
        else -> null
      }
    }

  /**
   * Complements statusLabel. In WAIT a STAFF viewer gets the waiting label here instead, while
   * other viewers see the pending approver's name.
   */
  val approverText: String?
    get() {
      return when (approvalData.APRV_PROGRESS) {
        "WAIT" ->
          if (mode === ApprovalMode.STAFF) {
            IOApp.getAppContext().getString(R.string.approval_waiting)
          } else {
            // A missing step or step user yields an empty string. A name A with
            // ADDITIONAL_APRV_USER_CNT 2 gives A+2.
            APRV_STEP_INFO?.let { apprv ->
              apprv.APRV_USER_INFO?.let {
                if (apprv.ADDITIONAL_APRV_USER_CNT == 0) {
                  it.Name
                } else {
                  it.Name + "+" + apprv.ADDITIONAL_APRV_USER_CNT
                }
              }
            } ?: ""
          }
        "FINAL_APRV" -> IOApp.getAppContext().getString(R.string.approval_approved)
        "REJECT" -> IOApp.getAppContext().getString(R.string.approval_rejected)
        "CANCEL" ->
          if (mode === ApprovalMode.STAFF) {
            if (CANCEL_LEADER_INFO == null) {
              IOApp.getAppContext().getString(R.string.approval_cancelled_for_staff)
            } else {
              IOApp.getAppContext().getString(R.string.approval_cancelled_by_leader)
            }
          } else {
            if (CANCEL_LEADER_INFO == null) {
              IOApp.getAppContext().getString(R.string.approval_cancelled_default)
            } else {
              IOApp.getAppContext().getString(R.string.approval_cancelled_by_leader)
            }
          }
        else -> null
      }
    }

  /**
   * Only decided or cancelled requests name a user. WAIT and unknown codes give null.
   */
  val activeUser: UserLegacy?
    get() {
      return when (approvalData.APRV_PROGRESS) {
        "FINAL_APRV" -> APRV_STEP_INFO?.APRV_USER_INFO
        "REJECT" -> APRV_STEP_INFO?.APRV_USER_INFO
        "CANCEL" -> CANCEL_LEADER_INFO
        else -> null
      }
    }

  /**
   * Returns one of IOApp's theme colour values for each progress code. Cancellation is split on
   * whether a leader cancelled.
   */
  val statusIcon: Int
    get() {
      return when (approvalData.APRV_PROGRESS) {
        "WAIT" -> IOApp.themeColor12
        "FINAL_APRV" -> IOApp.themeColor01
        "REJECT" -> IOApp.themeColor32
        "CANCEL" ->
          if (CANCEL_LEADER_INFO == null) {
            IOApp.themeColor37
          } else {
            IOApp.themeColor38
          }
        else -> IOApp.themeColor09
      }
    }

  /**
   * Only CANCEL changes the colour resource. All other codes, including WAIT, use primary.
   */
  val statusColorRes: Int
    @ColorRes
    get() = if (approvalData.APRV_PROGRESS == "CANCEL") {
      if (CANCEL_LEADER_INFO == null) {
        R.color.cancelled
      } else {
        R.color.primaryText
      }
    } else {
      R.color.primary
    }

  /**
   * Only WAIT gets its own background. Every other code, known or not, shares one drawable.
   */
  val statusBackground: Int
    @DrawableRes
    get() {
      return when (approvalData.APRV_PROGRESS) {
        "WAIT" -> DrawableIds.shape_rounded_box_r3_waiting
        "FINAL_APRV" -> DrawableIds.shape_rounded_box_r3_d_8
        "REJECT" -> DrawableIds.shape_rounded_box_r3_d_8
        "CANCEL" -> DrawableIds.shape_rounded_box_r3_d_8
        else -> DrawableIds.shape_rounded_box_r3_d_8
      }
    }

  val commentText: String?
    get() {
      val sb = StringBuilder()
      // A rejected step uses only its REJECT_MSG and ignores CANCEL_REASON. Otherwise
      // CANCEL_REASON is used.
      if (APRV_STEP_INFO?.APRV_PROCESS == "REJECT") {
        if (sb.isNotEmpty()) {
          sb.append("\n")
        }
        APRV_STEP_INFO?.REJECT_MSG?.apply {
          sb.append(this)
        }
      } else {
        CANCEL_REASON?.let {
          sb.append(it)
        }
      }

      // Null or empty text leaves the builder empty, so the getter returns null rather than a bare
      // reason label.
      return if (sb.isNotEmpty()) {
        IOApp.getAppContext().getString(R.string.reason_label) + " : " + sb
      } else {
        null
      }
    }
}
