/*
 * Converts a legacy approval record into a leave date-change request that holds the leaves before
 * and after the change. Each list is mapped item by item in its own order, so the output lists
 * keep the size and order of BEFORE_REQUEST_LEAVE_LISTS and REQUEST_LEAVE_LISTS. A single item
 * that has no parseable date stops the whole conversion.
 */
package app.approval

import app.datetime.DateTimeUtils
import app.util.format
import leave.model.LeaveInfoUiState
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.net.data.ApprovalLegacy
import util2.parseDateTime

fun ApprovalLegacy.toApprovalLeaveDateChangeRequest(): ApprovalLeaveDateChangeRequest {
    // requireNotNull throws IllegalArgumentException with the given message when the date cannot
    // be parsed or formatted, so one bad SCH_DATE fails the entire mapping rather than being
    // skipped.
    val beforeLeaves = BEFORE_REQUEST_LEAVE_LISTS.map { dto ->
        val parsedDate = dto.SCH_DATE.parseDateTime()
        val dateText = parsedDate?.format(DateTimePrintFormat.yyyyMMddEEE)
        requireNotNull(dateText) { "SchDate가 null 입니다." }

        LeaveInfoUiState(
            date = dateText,
            leaveType = dto.SCH_IS_HALF_LEAVE,
            startTime = dto.SCH_ATTENDANCE_TIME,
            endTime = dto.SCH_QUITTING_TIME,
            workplace = dto.SCH_WORKPLACE_NAME?.let { workplaceName ->
                dto.SCH_WORKPLACE_CODE?.let { workplaceCode ->
                    "$workplaceName(${workplaceCode})"
                } ?: workplaceName
            },
            restTime = dto.SCH_BREAK_TIME?.let { breakTimeText ->
                DateTimeUtils.formatHourMinuteDefault(breakTimeText.parseDateTime())
            },
            memo = dto.SCH_ETC_MEMO,
        )
    }

    // The new leaves use the same field mapping as the original ones above, so a change to one
    // block must be made to the other as well.
    val afterLeaves = REQUEST_LEAVE_LISTS.map { dto ->
        val parsedDate = dto.SCH_DATE.parseDateTime()
        val dateText = parsedDate?.format(DateTimePrintFormat.yyyyMMddEEE)
        requireNotNull(dateText) { "SchDate가 null 입니다." }

        LeaveInfoUiState(
            date = dateText,
            leaveType = dto.SCH_IS_HALF_LEAVE,
            startTime = dto.SCH_ATTENDANCE_TIME,
            endTime = dto.SCH_QUITTING_TIME,
            workplace = dto.SCH_WORKPLACE_NAME?.let { workplaceName ->
                dto.SCH_WORKPLACE_CODE?.let { workplaceCode ->
                    "$workplaceName(${workplaceCode})"
                } ?: workplaceName
            },
            restTime = dto.SCH_BREAK_TIME?.let { breakTimeText ->
                DateTimeUtils.formatHourMinuteDefault(breakTimeText.parseDateTime())
            },
            memo = dto.SCH_ETC_MEMO,
        )
    }

    return ApprovalLeaveDateChangeRequest(
        beforeLeave = beforeLeaves,
        afterLeaves = afterLeaves,
    )
}
