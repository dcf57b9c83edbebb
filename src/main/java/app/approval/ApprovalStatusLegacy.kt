/*
 * Maps a numeric status and optional message from an older approval record to display text and a
 * theme colour. Status 1, 0 and 2 select approved, waiting and rejected.
 */
package app.approval

import me.obteno.io.IOApp
import me.obteno.io.shared.user.UserLegacy
import app.resources2.StringIds
import me.obteno.io.cps.R

data class ApprovalStatusLegacy(
    val status: Int,
    val date: String?,
    val approvalUser: UserLegacy?,
    val message: String?) {

  val statusText: String?
    get() {
      return when (status) {
        1 -> IOApp.getAppContext().getString(R.string.approval_approved)
        0 -> IOApp.getAppContext().getString(R.string.approval_waiting)
        2 -> IOApp.getAppContext().getString(R.string.approval_rejected)
        else -> null
      }
    }

  /**
   * Unknown codes share status 1's colour.
   */
  val statusColorRes: Int
    get() {
      return when (status) {
        1 -> IOApp.themeColor01
        0 -> IOApp.themeColor12
        2 -> IOApp.themeColor32
        else -> IOApp.themeColor01
      }
    }

  val messageText: String?
    get() {
      // Blank messages give null. Others are trimmed before the reason label is prefixed.
      return if (message.isNullOrBlank()) {
        null
      } else {
        IOApp.getAppContext().getString(R.string.reason_label) + " : " + message.trim()
      }
    }
}
