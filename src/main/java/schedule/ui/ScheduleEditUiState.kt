/*
 * Holds the fields of a schedule entry being edited, split into work, leave, training and other
 * groups, plus a holiday type. create supplies a default for every field, and isValid checks only
 * the fields required by the current schType, leaving memos, rest times, workplaces and training
 * times unchecked.
 */
package schedule.ui

import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.io.shared.leave.LEAVE_TYPE
import me.obteno.io.shared.workplace.Workplace
import org.joda.time.DateTime

data class ScheduleEditUiState(
    val schType: String,
    val workplace: Workplace?,
    val attendanceTime: DateTime?,
    val quittingTime: DateTime?,
    val restTime: DateTime?,
    val workMemo: String?,
    val leaveType: LEAVE_TYPE?,
    val leaveUnit: String,
    val leaveAttendanceTime: DateTime?,
    val leaveQuittingTime: DateTime?,
    val leaveRestTime: DateTime?,
    val leaveWorkplace: Workplace?,
    val leaveWorkMemo: String?,
    val trainingStartTime: DateTime?,
    val trainingEndTime: DateTime?,
    val trainingMemo: String?,
    val etcMemo: String?,

    val holidayType: DayOffType?
) {

    companion object {
        /**
         * Defaults give schType "1" and leaveUnit "0" with everything else null, so
         * create().isValid() is false until both attendanceTime and quittingTime are set.
         */
        fun create(
            schType: String = "1",
            workplace: Workplace? = null,
            attendanceTime: DateTime? = null,
            quittingTime: DateTime? = null,
            restTime: DateTime? = null,
            workMemo: String? = null,
            leaveUnit: String = "0",
            leaveType: LEAVE_TYPE? = null,
            leaveAttendanceTime: DateTime? = null,
            leaveQuittingTime: DateTime? = null,
            leaveRestTime: DateTime? = null,
            leaveWorkplace: Workplace? = null,
            leaveWorkMemo: String? = null,
            trainingStartTime: DateTime? = null,
            trainingEndTime: DateTime? = null,
            trainingMemo: String? = null,
            etcMemo: String? = null,

            holidayType: DayOffType? = null
        ) = ScheduleEditUiState(
            schType = schType,
            workplace = workplace,
            attendanceTime = attendanceTime,
            quittingTime = quittingTime,
            restTime = restTime,
            workMemo = workMemo,
            leaveType = leaveType,
            leaveUnit = leaveUnit,
            leaveAttendanceTime = leaveAttendanceTime,
            leaveQuittingTime = leaveQuittingTime,
            leaveRestTime = leaveRestTime,
            leaveWorkplace = leaveWorkplace,
            leaveWorkMemo = leaveWorkMemo,
            trainingStartTime = trainingStartTime,
            trainingEndTime = trainingEndTime,
            trainingMemo = trainingMemo,
            etcMemo = etcMemo,
            holidayType = holidayType
        )
    }

    fun isValid(): Boolean {
        // Unknown schType values pass without checks; each known value requires its own set of
        // non-null fields.
        return when (schType) {
            "1" ->{
                attendanceTime != null && quittingTime != null
            }
            "2" -> {
                holidayType != null
            }
            "3" -> {
                if (leaveType == null) {
                    // Returns from isValid itself, so a missing leaveType fails before leaveUnit
                    // is looked at.
                    return false
                }

                // Unit "0" needs no times, "1" and "2" need both leave times, and any other unit
                // fails; e.g. schType "3", a leaveType and unit "2" with only leaveAttendanceTime
                // set gives false.
                when (leaveUnit) {
                    "0" -> {
                        true
                    }
                    "1", "2" -> {
                        leaveAttendanceTime != null && leaveQuittingTime != null
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> true
        }
    }

}
