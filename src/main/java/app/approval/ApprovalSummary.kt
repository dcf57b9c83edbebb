/*
 * Builds list-row values for an approval request, where the menu code selects the kind. Codes
 * other than 3 and 2 give null for the kind-specific fields. Schedule, detail and leave-type text
 * come from the matching ApprovalLegacy fields. Request date, cancel state and promotion flag
 * apply to every kind. The requester's user, group and name are exposed only when showRequestUser
 * is set. Every property is recomputed on each read.
 */
package app.approval

import androidx.annotation.ColorRes
import app.datetime.DateTimeUtils.DOT_DATE_WEEKDAY
import app.datetime.DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
import app.datetime.DateTimeUtils.HOUR_MINUTE_SECOND
import app.datetime.DateTimeUtils.ISO_DATE
import app.datetime.DateTimeUtils.ISO_DATE_TIME
import app.datetime.DateTimeUtils.TIME_OF_DAY
import app.datetime.DateTimeUtils.convertDateString
import app.datetime.DateTimeUtils.parseDate
import me.obteno.io.IOApp
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.shared.user.UserLegacy
import org.joda.time.Duration
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

data class ApprovalSummary(
        val menu: Int,
        val approvalData: ApprovalLegacy,
        val showRequestUser: Boolean) {

  val scheduleText: String?
    get() {
      return when (menu) {
        // leave request
        3 -> {
          // Multi-day leave shows the first date plus the extra day count, so
          // SCH_DATE_ADDITIONAL_CNT 2 appends " +2".
          if (approvalData.SCH_DATE_ADDITIONAL_CNT > 0) {
            convertDateString(approvalData.SCH_DATE, ISO_DATE, DOT_DATE_WEEKDAY) + " +" + approvalData.SCH_DATE_ADDITIONAL_CNT
          } else {
            convertDateString(approvalData.SCH_DATE, ISO_DATE, DOT_DATE_WEEKDAY)
          }
        }
        // overtime work request
        2 -> convertDateString(approvalData.OTW_DATE, ISO_DATE, DOT_DATE_WEEKDAY)
        else -> null
      }
    }

  val titleRes: Int
    @ColorRes
    get() {
      // Returns the title's colour resource, and cancelled requests use the cancelled colour.
      return if (approvalData.APRV_PROGRESS == "CANCEL") {
        R.color.cancelled
      } else {
        R.color.titleText
      }
    }

  val detailText: CharSequence?
    get() {
      return when (menu) {
        3 -> {
          // SUM_USAGE_UNIT is formatted and the usage suffix appended. Only the number part is
          // tinted, and cancelled requests get plain text.
          val numberString = AppUtils.formatNumberString(approvalData.SUM_USAGE_UNIT.toString())
          var unitString = numberString
          unitString += IOApp.getAppContext().getString(R.string.usage_unit_suffix)
          if (approvalData.APRV_PROGRESS == "CANCEL") {
            unitString
          } else {
            AppUtils.colorSubstring(unitString, numberString, IOApp.themeColor01)
          }
        }
        2 -> {
          // Start and end are parsed as hour-minute-second strings and shown as a range, with the
          // duration in parentheses on the next line.
          val appStart = parseDate(approvalData.OTW_START_TIME, HOUR_MINUTE_SECOND)
          val appEnd = parseDate(approvalData.OTW_END_TIME, HOUR_MINUTE_SECOND)

          val workTime = StringBuilder(TIME_OF_DAY.print(appStart) + "~" + TIME_OF_DAY.print(appEnd))

          // an end time before the start time lies on the next day
          val endTime = if (appEnd.isBefore(appStart)) {
            appEnd.plusDays(1)
          } else {
            appEnd
          }

          // For 22:00 to 01:30 the end moves to the next day, giving 210 minutes, which passes "3"
          // and "30" to hours_minutes_format.
          val duration = Duration(appStart, endTime)

          val totalMinute = Math.abs(duration.standardMinutes).toInt()
          workTime.append("\n(")
          // Whole hours use hours_format alone. Under an hour only minutes_format is used, so
          // equal start and end times show 0 minutes.
          if (totalMinute >= 60) {
            val minute = totalMinute % 60
            if (minute == 0) {
              workTime.append(IOApp.getAppContext().getString(R.string.hours_format, (totalMinute / 60)))
            } else {
              workTime.append(IOApp.getAppContext().getString(R.string.hours_minutes_format, (totalMinute / 60).toString(), (minute).toString()))
            }
          } else {
            workTime.append(IOApp.getAppContext().getString(R.string.minutes_format, (totalMinute % 60).toString()))
          }
          workTime.append(")")

          workTime.toString()
        }
        else -> null
      }
    }

  /**
   * The request date is always shown, after the label and a space.
   */
  val requestText: String
    get() = IOApp.getAppContext().getString(R.string.request_date_label) + " " + convertDateString(approvalData.REQUEST_DT, ISO_DATE_TIME, DOT_DATE_WEEKDAY_MINUTE)

  val leaveTypeName: String?
    get() {
      return when (menu) {
        3 -> approvalData.LEAVE_TYPE.LEAVE_TYPE_NAME
        else -> null
      }
    }

  val isCancelled: Boolean
    get() = approvalData.APRV_PROGRESS == "CANCEL"

  /**
   * The promotion flag is a string tested by AppUtils.isStringOne.
   */
  val isPromoted: Boolean
    get() = AppUtils.isStringOne(approvalData.isPromoted)

  val requestUser: UserLegacy?
    get() = if (showRequestUser) {
      approvalData.REQUEST_USER_INFO
    } else {
      null
    }

  val requestGroup: String?
    get() = if (showRequestUser) {
      approvalData.REQUEST_USER_INFO.Group
    } else {
      null
    }

  val requestName: String?
    get() = if (showRequestUser) {
      approvalData.REQUEST_USER_INFO.Name
    } else {
      null
    }

}
