/*
 * Holds the form for assigning a work policy, starting on the current server date with no policy
 * chosen, no end date and confirm disabled; the date defaults are read from the clock each time an
 * instance is built without them.
 */
package app.workpolicy

import app.util.format
import app.util.ServerClock
import me.obteno.core.common.utils.DateTimePrintFormat

data class WorkPolicyAssignUiState(
  val currentWorkPolicyName: String? = null,
  val startDateLabel: String = ServerClock.instance.now().format(DateTimePrintFormat.yyyyMMddEEE),
  val startDate: String = ServerClock.instance.now().format(DateTimePrintFormat.Server_yyyyMMdd),
  val endDateLabel: String? = null,
  val endDate: String? = null,
  val checkedWorkPolicyNone: Boolean = true,
  val checkedEndDateSetting: Boolean = false,
  val enableConfirm: Boolean = false,
  val isSelectedBeforeCurrentWorkPolicyStart: Boolean = false,
)
