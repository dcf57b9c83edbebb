/*
 * Holds the state of a spreadsheet-style schedule grid: a date range and its dates, the users, a
 * row of cells and a list of leave types for each user, and an optional selected cell. The
 * selected cell's schedule USER_ID is looked up in users to give the selected user, that user's
 * index and that user's leave types.
 */
package schedule.ui

import me.obteno.io.feature.schedule.excel.ExcelCell
import me.obteno.io.shared.leave.LEAVE_TYPE
import me.obteno.io.shared.user.User
import org.joda.time.DateTime

data class ScheduleExcelUiState constructor(
    val startDate: DateTime,
    val endDate: DateTime,
    val dateList: List<DateTime>,
    val users: List<User>,
    val schedules: List<List<ExcelCell>>,
    val leaveTypes: List<List<LEAVE_TYPE>>,
    val selectedCell: ExcelCell? = null
) {
    /**
     * Users, schedules and leave types start empty with no selection. As a result selectedUser is
     * null, selectedUserIndex is -1 and selectedLeaveTypes is empty until the state is copied with
     * data.
     */
    companion object {
        /** 기본 상태를 생성한다. */
        fun create(
            startDate: DateTime,
            endDate: DateTime,
            dateList: List<DateTime>
        ) = ScheduleExcelUiState(
            startDate = startDate,
            endDate = endDate,
            dateList = dateList,
            users = emptyList(),
            schedules = emptyList(),
            leaveTypes = emptyList(),
            selectedCell = null
        )
    }

    /** 현재 선택된 사용자를 반환한다. */
    val selectedUser: User?
        get() {
            val selectedUserId: String? = selectedCell?.schedule?.USER_ID
            return users.find { it.userId == selectedUserId }
        }

    /** 현재 선택된 사용자의 인덱스를 반환한다. */
    val selectedUserIndex: Int
        get() {
            val selectedUserId: String? = selectedCell?.schedule?.USER_ID
            // indexOfFirst gives -1 when no user matches, and selectedLeaveTypes checks for that
            // value.
            return users.indexOfFirst { it.userId == selectedUserId }
        }

    /** 현재 선택된 사용자의 휴가 정보를 반환한다. */
    val selectedLeaveTypes: List<LEAVE_TYPE>
        get() = if (selectedUserIndex >= 0) {
            // leaveTypes is read by the user's position, so it must follow the order of users; the
            // user at index 2 gets leaveTypes[2].
            leaveTypes[selectedUserIndex]
        } else {
            emptyList()
        }

    /** 현재 선택된 셀이 있는지 반환한다. */
    val hasSelectedCell: Boolean
        get() = selectedCell != null
}
