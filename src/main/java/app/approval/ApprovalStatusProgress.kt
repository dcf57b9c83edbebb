/*
 * Wraps one approval request to list its per-step progress items and a combined rejection reason.
 * Each item gets the request's current step and progress code so it can judge its own state.
 */
package app.approval

import me.obteno.io.IOApp
import me.obteno.io.net.data.ApprovalLegacy
import app.resources2.StringIds
import me.obteno.io.cps.R

data class ApprovalStatusProgress(
    val approvalData: ApprovalLegacy) {

  val items: MutableList<ApprovalStatusProgressItem>
    get() {
      val list = ArrayList<ApprovalStatusProgressItem>()
      // A null APRV_INFOS gives an empty list, and a new list is built on every read.
      approvalData.APRV_INFOS?.map { list.add(ApprovalStatusProgressItem(it, approvalData.APRV_STEP, approvalData.APRV_PROGRESS)) }
      return list
    }

  /**
   * One less than APRV_STEP, so step 3 gives 2.
   */
  val currentStep: Int
    get() = approvalData.APRV_STEP - 1

  val rejectSummary: String?
    get() {
      val sb = StringBuilder()
      // Non-empty reject messages from every rejected step are appended in list order, with no
      // separator.
      approvalData.APRV_INFOS?.map {
        if ("REJECT" == it.APRV_PROCESS) {
          if ((it.REJECT_MSG ?: "").isNotEmpty()) {
            sb.append(it.REJECT_MSG)
          }
        }

      }

      return if (sb.isNotEmpty()) {
        IOApp.getAppContext().getString(R.string.reason_label) + " : " + sb
      } else {
        null
      }
    }
}
