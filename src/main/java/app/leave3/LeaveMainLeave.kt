/*
 * Wraps a LEAVE record and the viewer's leader flag into read-only display values: colors, request
 * card text, usage text and reminder statuses. Each property is computed on every read from item
 * and isLeader, and strings are resolved through the application context. Nothing is cached, so
 * repeated reads repeat the work. The annual, first-month and second-month reminder properties
 * each take the first matching entry in REMINDER_LIST. The status flags hide all statuses from
 * leaders.
 */
package app.leave3

import android.text.Spanned
import app.resources2.StringIds
import app.text.AppUtils
import app.text.AppUtils.applyTypeface
import app.text.AppUtils.formatFloatGrouped
import app.text.AppUtils.hexToColor
import app.text.AppUtils.isStringOne
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.leave.LEAVE
import me.obteno.io.architecture.data.leave.LEAVE_REMINDER
import me.obteno.io.shared.leave.LeaveReminderType
import me.obteno.io.cps.R

/**
 * 휴가 항목과 리더 여부로 화면에 표시할 값을 만든다.
 */
data class LeaveMainLeave(
    val item: LEAVE,
    private val isLeader: Boolean,
) {
    /**
     * Wraps one reminder entry. Because it is inner, it can only be built through a LeaveMainLeave
     * instance, as annualReminder and the month getters do.
     */
    inner class LeaveReminderItem(
        val reminder: LEAVE_REMINDER,
    )

    /**
     * Pairs the leave with its type color without alpha, as built by coloredLeave.
     */
    inner class ColoredLeave(
        val color: Int,
        val leave: LEAVE,
    )

    /**
     * 휴가 유형 색상에 알파 26 을 적용한 값
     */
    val leaveColor: Int
        get() {
            // A missing LEAVE_TYPE_INFO or color passes null to hexToColorWithAlpha, so that
            // function's handling of null decides the result.
            val leaveTypeColor = item.LEAVE_TYPE_INFO?.LEAVE_TYPE_COLOR
            return AppUtils.hexToColorWithAlpha(leaveTypeColor, 26)
        }

    val requestCardText: Spanned?
        get() {
            // Returns null whenever hasRequestCard would be false, so the view needs this text
            // only when that flag is set.
            if (!isStringOne(item.SHOW_REQUEST_CARD)) return null
            // A PRE grant type shows REMAIN_DAYS. Any other type, or missing type info, shows
            // GRANT_DAYS and falls back to 0f when that is null.
            val remainDaysText = when (item.LEAVE_TYPE_INFO?.GRANT_TYPE == "PRE") {
                true -> {
                    AppUtils.formatFloatGrouped(item.REMAIN_DAYS)
                }

                false -> {
                    AppUtils.formatFloatGrouped(
                        if (item.LEAVE_TYPE_INFO?.GRANT_DAYS != null) item.LEAVE_TYPE_INFO!!.GRANT_DAYS else 0f
                    )
                }
            }
            // Only a PRE grant type picks the pre-grant string. Null type info uses the same grant
            // string as non-PRE types, which matches the GRANT_DAYS number chosen above.
            val text = when (item.LEAVE_TYPE_INFO != null) {
                true -> {
                    when (item.LEAVE_TYPE_INFO!!.GRANT_TYPE == "PRE") {
                        true -> {
                            IOApp.getAppContext().getString(R.string.leave_request_card_pre_grant, remainDaysText)
                        }

                        false -> {
                            IOApp.getAppContext().getString(R.string.leave_request_card_grant, remainDaysText)
                        }
                    }
                }

                false -> {
                    IOApp.getAppContext().getString(R.string.leave_request_card_grant, remainDaysText)
                }
            }
            applyTypeface(text, remainDaysText, IOApp.getAppContext().getString(R.string.request_card_typeface))
            return applyTypeface(text, remainDaysText, IOApp.getAppContext().getString(R.string.request_card_typeface))
        }

    val leaveTypeColor: Int
        get() {
            val leaveTypeColor = item.LEAVE_TYPE_INFO?.LEAVE_TYPE_COLOR
            return AppUtils.hexToColorWithAlpha(leaveTypeColor, 26)
        }

    val coloredLeave: ColoredLeave
        get() = ColoredLeave(AppUtils.hexToColor(item.LEAVE_TYPE_INFO?.LEAVE_TYPE_COLOR), item)

    val usageText: String
        get() {
            // The ungranted part is appended in parentheses only when UNGRANT_USAGE_DAYS is above
            // zero. For example, 0 or a negative value appends an empty string, leaving just the
            // usage line.
            return IOApp.getAppContext().getString(R.string.leave_usage_days, formatFloatGrouped(item.USAGE_DAYS)) + if (item.UNGRANT_USAGE_DAYS > 0) {
                "(" + IOApp.getAppContext().getString(R.string.leave_ungranted_usage_days,
                    formatFloatGrouped(item.UNGRANT_USAGE_DAYS)) + ")"
            } else {
                ""
            }
        }

    val hasRequestCard: Boolean
        get() = isStringOne(item.SHOW_REQUEST_CARD)

    val shouldShowRequestButton: Boolean
        get() = isStringOne(item.SHOW_REQUEST_BTN)

    val annualReminder: LeaveReminderItem?
        get() {
            val reminders = item.REMINDER_LIST ?: return null
            // firstOrNull ignores any duplicate ANNUAL entries after the first. A null list or no
            // match gives null.
            val reminder = reminders.firstOrNull {
                it.REMINDER_TYPE == LeaveReminderType.ANNUAL
            }
            return reminder?.let { LeaveReminderItem(it) }
        }

    val annualReminderStatusText: String?
        get() {
            val reminders = item.REMINDER_LIST ?: return null
            val reminder = reminders.firstOrNull {
                it.REMINDER_TYPE == LeaveReminderType.ANNUAL
            }
            // Returns null when there is no ANNUAL entry, when its SUBMIT_STATUS is null, or when
            // getSubmitStatusText has no text for that status.
            return reminder?.SUBMIT_STATUS?.getSubmitStatusText(IOApp.getAppContext())
        }

    val hasAnnualReminderStatus: Boolean
        get() = !isLeader && annualReminderStatusText != null

    val month1Reminder: LeaveReminderItem?
        get() {
            val reminders = item.REMINDER_LIST ?: return null
            val reminder = reminders.firstOrNull {
                it.REMINDER_TYPE == LeaveReminderType.MONTH_1_TIME
            }
            return reminder?.let { LeaveReminderItem(it) }
        }

    val month1ReminderStatusText: String?
        get() {
            val reminders = item.REMINDER_LIST ?: return null
            val reminder = reminders.firstOrNull {
                it.REMINDER_TYPE == LeaveReminderType.MONTH_1_TIME
            }
            return reminder?.SUBMIT_STATUS?.getSubmitStatusText(IOApp.getAppContext())
        }

    val hasMonth1ReminderStatus: Boolean
        get() = !isLeader && month1ReminderStatusText != null

    val month2Reminder: LeaveReminderItem?
        get() {
            val reminders = item.REMINDER_LIST ?: return null
            val reminder = reminders.firstOrNull {
                it.REMINDER_TYPE == LeaveReminderType.MONTH_2_TIME
            }
            return reminder?.let { LeaveReminderItem(it) }
        }

    val month2ReminderStatusText: String?
        get() {
            val reminders = item.REMINDER_LIST ?: return null
            val reminder = reminders.firstOrNull {
                it.REMINDER_TYPE == LeaveReminderType.MONTH_2_TIME
            }
            return reminder?.SUBMIT_STATUS?.getSubmitStatusText(IOApp.getAppContext())
        }

    val hasMonth2ReminderStatus: Boolean
        get() = !isLeader && month2ReminderStatusText != null

    val hasAnyReminderStatus: Boolean
        get() = hasAnnualReminderStatus || hasMonth1ReminderStatus || hasMonth2ReminderStatus

    val isNotLeader: Boolean
        get() = !isLeader

    val leaveTypeName: String?
        get() {
            return item.LEAVE_TYPE_INFO?.LEAVE_TYPE_NAME
        }
}
