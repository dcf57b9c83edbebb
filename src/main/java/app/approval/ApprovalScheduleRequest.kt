/*
 * Holds the before and after versions of a schedule change and prepares both for display.
 * formatSchedule fills derived fields (time text, rest time, workplace, description, template flag
 * and colour) on the ScheduleData instance it receives. It branches on SCH_TYPE, and the init
 * block runs it on both schedules once at construction.
 */
package app.approval

import unnamed.ShopLogger
import android.text.TextUtils
import app.datetime.DateTimeUtils
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.IOApp
import me.obteno.io.data.G
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.cps.R

data class ApprovalScheduleRequest(
    var beforeSchedule: ScheduleData,
    var afterSchedule: ScheduleData,
) {
    init {
        // formatSchedule mutates and returns the same instance, so these assignments keep object
        // identity, and the caller's objects are changed too.
        beforeSchedule = formatSchedule(beforeSchedule)
        afterSchedule = formatSchedule(afterSchedule)
    }

    val dateText: String
        get() {
            // Only the before schedule's date is shown, because the header assumes both versions
            // fall on the same day.
            val dateString = beforeSchedule.SCH_DATE
            return DateTimeUtils.convertDateString(
                dateString,
                DateTimeUtils.ISO_DATE,
                DateTimeUtils.DOT_DATE_WEEKDAY
            )
        }

    /**
     * Branches are tested in order: WORK, HOLIDAY, LEAVE, STUDY, ETC. Any other type gets the
     * NOSCHEDULE name as its description.
     */
    fun formatSchedule(schedule: ScheduleData): ScheduleData {
        when {
            G.SCHEDULE.WORK.equalsName(schedule.SCH_TYPE) -> {
                // 시간 텍스트 (ex: 09:00 ~ 10:00)
                if (!TextUtils.isEmpty(schedule.SCH_ATTENDANCE_TIME) && !TextUtils.isEmpty(schedule.SCH_QUITTING_TIME)) {
                    schedule.schTime = schedule.SCH_ATTENDANCE_TIME + " ~ " + schedule.SCH_QUITTING_TIME
                }

                // 휴식 시간
                try {
                    // minuteOfDay turns a break such as "01:30" into 90, which formatDuration then
                    // renders. An empty break, or "00:00", yields the no-break text.
                    var restTime = 0
                    if (!TextUtils.isEmpty(schedule.SCH_BREAK_TIME)) restTime = DateTimeUtils.parseDate(
                        schedule.SCH_BREAK_TIME,
                        DateTimeUtils.HOUR_MINUTE
                    ).minuteOfDay
                    if (restTime == 0) schedule.restTime = IOApp.getAppContext().getString(R.string.noBreakTime)
                    else schedule.restTime = DateTimeUtils.formatDuration(restTime)
                } catch (e: Exception) {
                    // On a parse failure the exception is only logged, and restTime keeps whatever
                    // value the object already had.
                    ShopLogger.logException(e)
                }

                // 근무장소
                if (TextUtils.isEmpty(schedule.SCH_WORKPLACE_NAME)) schedule.schWorkplace = IOApp.getAppContext().getString(R.string.noWorkplace)
                else schedule.schWorkplace = schedule.SCH_WORKPLACE_NAME
                // 반차 여부 체크
                if ("1" == schedule.SCH_IS_HALF_LEAVE) {
                    // For example, half leave "1" with leave type "Annual", and times 09:00 and
                    // 13:00, ends as the first-half label with "(Annual)", a newline, the work
                    // name, then " 09:00 ~ 13:00".
                    if (schedule.SCH_LEAVE_TYPE_NAME.isNullOrEmpty()) schedule.desc = IOApp.getAppContext().getString(R.string.firstHalfLeave)
                    else schedule.desc = IOApp.getAppContext().getString(R.string.firstHalfLeave) + "(" + schedule.SCH_LEAVE_TYPE_NAME + ")"
                    schedule.desc = schedule.desc + "\n" + G.SCHEDULE.getName(G.SCHEDULE.WORK)
                } else if ("2" == schedule.SCH_IS_HALF_LEAVE) {
                    if (schedule.SCH_LEAVE_TYPE_NAME.isNullOrEmpty()) schedule.desc = IOApp.getAppContext().getString(R.string.secondHalfLeave)
                    else schedule.desc = IOApp.getAppContext().getString(R.string.secondHalfLeave) + "(" + schedule.SCH_LEAVE_TYPE_NAME + ")"
                    schedule.desc = schedule.desc + "\n" + G.SCHEDULE.getName(G.SCHEDULE.WORK)
                } else schedule.desc = G.SCHEDULE.getName(G.SCHEDULE.WORK)
            }
            G.SCHEDULE.HOLIDAY.equalsName(schedule.SCH_TYPE) -> {
                // 휴일인경우 - 휴일명 참조
                if (!TextUtils.isEmpty(schedule.SCH_DAY_OFF_TYPE_NAME)) schedule.desc = G.SCHEDULE.getName(G.SCHEDULE.HOLIDAY) + "(" + schedule.SCH_DAY_OFF_TYPE_NAME + ")"
                else schedule.desc = G.SCHEDULE.getName(G.SCHEDULE.HOLIDAY)
            }
            // This branch reads LEAVE_TYPE_NAME, whereas the half-leave text in the WORK branch
            // reads SCH_LEAVE_TYPE_NAME.
            G.SCHEDULE.LEAVE.equalsName(schedule.SCH_TYPE) -> {
                // 휴무인경우
                if (!TextUtils.isEmpty(schedule.LEAVE_TYPE_NAME)) schedule.desc = G.SCHEDULE.getName(G.SCHEDULE.LEAVE) + "(" + schedule.LEAVE_TYPE_NAME + ")"
                else schedule.desc = G.SCHEDULE.getName(G.SCHEDULE.LEAVE)
            }
            G.SCHEDULE.STUDY.equalsName(schedule.SCH_TYPE) -> {
                // 시간 텍스트 (ex: 09:00 ~ 10:00)
                if (!TextUtils.isEmpty(schedule.SCH_ATTENDANCE_TIME) && !TextUtils.isEmpty(schedule.SCH_QUITTING_TIME)) {
                    schedule.schTime = schedule.SCH_ATTENDANCE_TIME + " ~ " + schedule.SCH_QUITTING_TIME
                }

                // 스터디인경우
                schedule.desc = G.SCHEDULE.getName(G.SCHEDULE.STUDY)
            }
            G.SCHEDULE.ETC.equalsName(schedule.SCH_TYPE) ->
                // 기타인경우
                schedule.desc = G.SCHEDULE.getName(G.SCHEDULE.ETC)
            else -> schedule.desc = G.SCHEDULE.getName(G.SCHEDULE.NOSCHEDULE)
        }

        // HAS_TMP: TMPL_NAME 필드가 비어 있지 않은지를 체크하며, SCH_TYPE 필드가 G.SCHEDULE.NOSCHEDULE의 값과 다른지를 체크한다.
        // 두 조건이 동시에 만족할 경우에만 HAS_TMP 필드의 값을 true로 설정하고, 그렇지 않을 경우에는 false로 설정한다.
        schedule.hasTmp = !TextUtils.isEmpty(schedule.TMPL_NAME) && !G.SCHEDULE.NOSCHEDULE.equalsName(
            schedule.SCH_TYPE
        )

        // The template colour is parsed for every schedule type, whatever hasTmp is.
        schedule.tmpColor = AppUtils.parseColorOrDefault(schedule.TMPL_COLOR)

        // This reads schTime as it stands on the object, so any type whose schTime is non-empty
        // gets it appended after a space. That includes the multi-line half-leave descriptions.
        if (!schedule.schTime.isNullOrEmpty()) {
            schedule.desc += " ${schedule.schTime}"
        }

        return schedule
    }
}
